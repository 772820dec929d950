/*
 * Checks that scanning a served folder fills the local music list. Host.makeSongs writes songs
 * into a temporary folder, Host.serveMusicFolder exposes that folder, and Host.scanLocalMusic
 * returns the resulting Music list. The folder is always served before any scan. The tests cover
 * the tags, durations and content URIs of the found songs, an empty folder, and a rescan that must
 * keep ids and favourites and drop a deleted file.
 */
package snow.music.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import snow.music.Host;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanFillsTheLocalListWithTheTagsAndDurationsOfTheFiles() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());

        List<Music> local = Host.scanLocalMusic();

        assertEquals(3, local.size());
        // Each row is name, title, artist, album and duration in milliseconds, and rows are
        // matched to the scan result by index, so the scan must return the songs in this order.
        String[][] expected = {
                {"dawn", "Dawn Chorus", "The Early Birds", "Mornings", "4000"},
                {"harbour", "Harbour Lights", "Mara Quill", "Coastline", "6000"},
                {"night_train", "Night Train", "Mara Quill", "Coastline", "8000"}};
        for (int i = 0; i < 3; i++) {
            Music music = local.get(i);
            assertEquals(expected[i][0], music.getName());
            assertEquals(expected[i][1], music.getTitle());
            assertEquals(expected[i][2], music.getArtist());
            assertEquals(expected[i][3], music.getAlbum());
            // The 100 ms delta accepts a measured duration near the tagged one; for the first row,
            // 3900 through 4100 passes.
            assertEquals(Integer.parseInt(expected[i][4]), music.getDuration(), 100);
            assertTrue(music.getUri().startsWith("content://media/external/audio/media/"));
            // The id a Music carries must be the one the store gives back for its URI.
            assertEquals(music.getId(), MusicStore.getInstance().getId(music.getUri()));
        }
    }

    @Test
    public void anEmptyFolderGivesAnEmptyLocalList() throws Exception {
        Host.serveMusicFolder(folder.getRoot());

        assertTrue(Host.scanLocalMusic().isEmpty());
    }

    @Test
    public void rescanningKeepsOneEntryPerSongAndDropsRemovedFiles() throws Exception {
        List<File> files = Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        List<Music> first = Host.scanLocalMusic();
        MusicStore.getInstance().setFavorite(first.get(0).getUri(), true);

        List<Music> again = Host.scanLocalMusic();
        assertEquals(3, again.size());
        // The store still holds three songs, so the rescan replaced entries instead of adding
        // duplicates.
        assertEquals(3, MusicStore.getInstance().getAllMusic().size());
        assertEquals(first.get(0).getId(), again.get(0).getId());
        assertTrue(MusicStore.getInstance().isFavorite(again.get(0).getUri()));

        // This deletes the third song that was made, so the next scan should find only the other
        // two.
        assertTrue(files.get(2).delete());
        assertEquals(2, Host.scanLocalMusic().size());
    }
}
