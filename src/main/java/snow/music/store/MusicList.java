package snow.music.store;

import java.util.List;

/**
 * A named list of songs as read from the store: a snapshot, later changes to the store do not
 * show in it.
 */
public class MusicList {
    private final String name;
    private final List<Music> musicElements;

    MusicList(String name, List<Music> musicElements) {
        this.name = name;
        // Keeps the list it is given as it is; its order is the store's list order.
        this.musicElements = musicElements;
    }

    public String getName() {
        return name;
    }

    public List<Music> getMusicElements() {
        return musicElements;
    }
}
