/*
 * Checks MusicStore favourites: setting one twice is harmless, unsetting clears only that URI, and
 * a URI never put into the store does not become a favourite.
 */
package snow.music.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicStoreTest {
    private static final String URI_1 = "content://media/external/audio/media/1";
    private static final String URI_2 = "content://media/external/audio/media/2";

    @Test
    public void favouritesAreSetOnceUnsetAndIgnoreUnknownUris() {
        MusicStore store = MusicStore.getInstance();
        // The Music arguments are URI, name, title, artist, album, an empty field and a duration
        // in milliseconds.
        store.putAllMusic(Arrays.asList(new Music(URI_1, "one", "One", "Ann", "A", "", 3000),
                new Music(URI_2, "two", "Two", "Ben", "B", "", 5000)));

        store.setFavorite(URI_2, true);
        store.setFavorite(URI_2, true);
        store.setFavorite(URI_1, true);
        store.setFavorite("http://host/unknown.mp3", true);
        assertTrue(store.isFavorite(URI_2));
        assertFalse(store.isFavorite("http://host/unknown.mp3"));
        store.setFavorite(URI_2, false);
        assertFalse(store.isFavorite(URI_2));
        // Unsetting URI_2 must leave URI_1's favourite untouched.
        assertTrue(store.isFavorite(URI_1));
    }
}
