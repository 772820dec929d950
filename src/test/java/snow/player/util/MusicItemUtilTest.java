/*
 * Checks MusicItemUtil.getName for one tagged song in a served folder. Mode 0 gives the file name,
 * without the extension when the last argument is true, and mode 2 gives the title, falling back
 * to the file name when the title is empty. For a URI served over http, mode 0 gives the Music's
 * own name instead.
 */
package snow.player.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import snow.music.Host;
import snow.music.store.Music;
import snow.player.audio.MusicItem;

@RunWith(RobolectricTestRunner.class)
public class MusicItemUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mode0GivesTheFileNameAndMode2TheTitle() throws Exception {
        Host.makeSong(new File(folder.getRoot(), "01 harbour.mp3"), 1, "Harbour Lights", "Mara Quill", "Coastline");
        Host.serveMusicFolder(folder.getRoot());
        Context context = RuntimeEnvironment.getApplication();
        String uri = "content://media/external/audio/media/1";
        MusicItem tagged = MusicItemUtil.asMusicItem(new Music(uri, "01 harbour", "Harbour Lights", "Mara Quill", "Coastline", "", 1000));
        MusicItem untitled = MusicItemUtil.asMusicItem(new Music(uri, "01 harbour", "", "", "", "", 1000));
        // The remote URI carries the content URI after "musicFile?", and its name differs from the
        // file's.
        MusicItem remote = MusicItemUtil.asMusicItem(new Music("http://127.0.0.1:8080/musicFile?" + uri, "harbour", "", "", "", "", 1000));

        assertEquals("01 harbour", MusicItemUtil.getName(context, tagged, 0, true));
        // With false the extension stays on, which gives "01 harbour.mp3".
        assertEquals("01 harbour.mp3", MusicItemUtil.getName(context, tagged, 0, false));
        assertEquals("Harbour Lights", MusicItemUtil.getName(context, tagged, 2, true));
        // With an empty title, mode 2 falls back to the file name.
        assertEquals("01 harbour", MusicItemUtil.getName(context, untitled, 2, true));
        // The result is "harbour", the remote item's name, not the file's "01 harbour".
        assertEquals("harbour", MusicItemUtil.getName(context, remote, 0, true));
    }
}
