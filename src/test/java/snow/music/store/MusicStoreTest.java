package snow.music.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
    public void storesByUriAndKeepsFavourites() {
        MusicStore store = MusicStore.getInstance();
        Music first = new Music(URI_1, "one", "One", "Ann", "A", "", 3000);
        store.putAllMusic(Arrays.asList(first, new Music(URI_2, "two", "Two", "Ben", "B", "", 5000)));

        // an entry is found by id and by uri; putting the same uri again updates it in place
        assertEquals(first.getId(), store.getId(URI_1));
        first.setTitle("One (live)");
        store.putMusic(first);
        assertEquals(first.getId(), store.getId(URI_1));
        assertEquals("One (live)", store.getMusic(first.getId()).getTitle());
        assertEquals(3000, store.getMusic(first.getId()).getDuration());
        assertEquals(2, store.getAllMusic().size());
        assertEquals(0, store.getId("content://media/external/audio/media/9"));
        assertNull(store.getMusic(99));

        // favourites: set twice counts once, unset removes, unknown uris are ignored
        store.setFavorite(URI_2, true);
        store.setFavorite(URI_2, true);
        store.setFavorite(URI_1, true);
        store.setFavorite("http://host/unknown.mp3", true);
        assertTrue(store.isFavorite(URI_2));
        assertFalse(store.isFavorite("http://host/unknown.mp3"));
        store.setFavorite(URI_2, false);
        assertFalse(store.isFavorite(URI_2));
        assertTrue(store.isFavorite(URI_1));

        assertFalse(store.isNameExists("Road trip"));
        assertTrue(store.getLocalMusicList().getMusicElements().isEmpty());
    }
}
