/*
 * Opens PlayerActivityForeign with an ACTION_VIEW intent for a local mp3, the way another app
 * would hand over a file, and checks what it shows and that it plays. The first test also checks
 * that the package manager resolves such an intent to this activity and that, with no tag, the
 * title and artist come from the file name. The second appends an ID3v1 tag and checks that its
 * fields are shown. It then checks that leaving the screen ends the Timer threads the screen
 * started.
 */
package snow.music.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import snow.music.Host;
import snow.music.R;
import snow.music.service.AppPlayerService;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityForeignTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anAudioFileViewedFromAnotherAppPlays() throws Exception {
        // The length argument 6 gives a six-second song, shown below as "00:06".
        File song = Host.makeSong(new File(folder.getRoot(), "Mara Quill - Harbour Lights.mp3"), 6, null, null, null);
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "audio/mpeg");
        // queryIntentActivities goes through the declared intent filters, so this fails if the
        // manifest stops matching audio/mpeg file views.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).stream()
                .anyMatch(app -> app.activityInfo.name.equals(PlayerActivityForeign.class.getName())));

        // setClass on the same intent keeps its data and type while making Robolectric build
        // exactly this activity.
        PlayerActivityForeign activity = Robolectric.buildActivity(PlayerActivityForeign.class,
                view.setClass(RuntimeEnvironment.getApplication(), PlayerActivityForeign.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no tag, the title and artist come from the parts of the file name around " - ",
        // with the spaces removed.
        assertEquals("HarbourLights", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("MaraQuill", ((TextView) activity.findViewById(R.id.tvArtist)).getText().toString());
        assertEquals("00:06", ((TextView) activity.findViewById(R.id.tvTextDuration)).getText().toString());
        ImageButton pause = activity.findViewById(R.id.ib_pause);
        // ic_pause shows while the file plays, and one tap turns it into ic_play.
        assertEquals(R.mipmap.ic_pause, shadowOf(pause.getDrawable()).getCreatedFromResId());

        // a tap pauses the playing file
        pause.performClick();
        assertEquals(R.mipmap.ic_play, shadowOf(pause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFileWithAnId3v1TagShowsItsTitleAndBackEndsItsProgressTimer() throws Exception {
        File song = Host.makeSong(new File(folder.getRoot(), "Mara Quill - Harbour Lights.mp3"), 6, null, null, null);
        // An ID3v1 tag is a 128-byte block at the end of the file that starts with "TAG", holds
        // the title in bytes 3 to 32 and the artist in bytes 33 to 62; the 17 bytes here are "TAG"
        // plus a 14-character title, and unused bytes stay zero.
        byte[] tag = new byte[128];
        System.arraycopy("TAGHarbour Lights".getBytes("ISO-8859-1"), 0, tag, 0, 17);
        System.arraycopy("Mara Quill".getBytes("ISO-8859-1"), 0, tag, 33, 10);
        try (RandomAccessFile file = new RandomAccessFile(song, "rw")) {
            // Seeking to the current length appends the tag after the audio data, where ID3v1
            // readers look for it.
            file.seek(file.length());
            file.write(tag);
        }
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        // Threads alive before the screen opens are recorded so that only threads started by this
        // screen count below; "Timer-" is the default name java.util.Timer gives its thread.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<PlayerActivityForeign> screen = Robolectric.buildActivity(PlayerActivityForeign.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "audio/mpeg")
                        .setClass(RuntimeEnvironment.getApplication(), PlayerActivityForeign.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag's title and artist are shown with their spaces, unlike the file-name case in the
        // other test.
        assertEquals("Harbour Lights", ((TextView) screen.get().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Mara Quill", ((TextView) screen.get().findViewById(R.id.tvArtist)).getText().toString());

        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).collect(Collectors.toList());
        assertTrue(timers.size() > 0);
        // The back key is sent before the lifecycle runs to destroy; the timers must then end, and
        // the test polls because threads finish on their own schedule.
        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.pause().stop().destroy();
        Host.waitUntil(() -> timers.stream().noneMatch(Thread::isAlive));
    }
}
