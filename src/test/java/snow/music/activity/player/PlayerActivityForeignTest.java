package snow.music.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import snow.music.Host;
import snow.music.R;
import snow.music.service.AppPlayerService;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityForeignTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anAudioFileViewedFromAnotherAppPlays() throws Exception {
        File song = Host.makeSong(new File(folder.getRoot(), "Mara Quill - Harbour Lights.mp3"), 6, null, null, null);
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "audio/mpeg");
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).stream()
                .anyMatch(app -> app.activityInfo.name.equals(PlayerActivityForeign.class.getName())));

        PlayerActivityForeign activity = Robolectric.buildActivity(PlayerActivityForeign.class,
                view.setClass(RuntimeEnvironment.getApplication(), PlayerActivityForeign.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HarbourLights", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("MaraQuill", ((TextView) activity.findViewById(R.id.tvArtist)).getText().toString());
        assertEquals("00:06", ((TextView) activity.findViewById(R.id.tvTextDuration)).getText().toString());
        ImageButton pause = activity.findViewById(R.id.ib_pause);
        assertEquals(R.mipmap.ic_pause, shadowOf(pause.getDrawable()).getCreatedFromResId());

        // a tap pauses the playing file
        pause.performClick();
        assertEquals(R.mipmap.ic_play, shadowOf(pause.getDrawable()).getCreatedFromResId());
    }
}
