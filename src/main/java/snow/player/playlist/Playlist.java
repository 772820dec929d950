/*
 * Holds an ordered list of songs that is fixed once Playlist.Builder.build() creates it. Reads go
 * through size, get and a read-only view.
 */
package snow.player.playlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import snow.player.audio.MusicItem;

/**
 * An unchangeable list of songs; Gson can write and read it.
 */
public class Playlist {
    private final List<MusicItem> musicItems;

    /**
     * Private, so only the builder, which passes its own fresh copy, creates playlists.
     */
    private Playlist(List<MusicItem> musicItems) {
        this.musicItems = musicItems;
    }

    public int size() {
        return musicItems.size();
    }

    public MusicItem get(int index) {
        // An index outside 0 to size()-1 throws IndexOutOfBoundsException from the list.
        return musicItems.get(index);
    }

    public List<MusicItem> getAllMusicItem() {
        return Collections.unmodifiableList(musicItems);
    }

    public static class Builder {
        private final List<MusicItem> mMusicItems = new ArrayList<>();

        public Builder append(MusicItem musicItem) {
            mMusicItems.add(musicItem);
            return this;
        }

        public Builder appendAll(List<MusicItem> musicItems) {
            mMusicItems.addAll(musicItems);
            return this;
        }

        public Playlist build() {
            // Copies the list, so appending to the builder later does not change playlists already
            // built.
            return new Playlist(new ArrayList<>(mMusicItems));
        }
    }
}
