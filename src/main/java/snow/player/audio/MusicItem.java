/*
 * Describes one song as plain private fields that are filled only through the nested Builder and
 * read through getters. Titles, artists and uris come from the caller unchecked, so any of them
 * may be null.
 */
package snow.player.audio;

/**
 * One song of a playlist. Plain fields, so Gson can write and read it.
 */
public class MusicItem {
    /**
     * The song's id in the music store.
     */
    private String musicId;
    /**
     * Kept separate from title; the two getters return whatever each setter was given.
     */
    private String name;
    private String title;
    private String artist;
    private String album;
    /**
     * A file path, or a content://, file:// or http:// URI.
     */
    private String uri;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private String iconUri;
    /**
     * In ms.
     */
    private int duration;

    public String getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getUri() {
        return uri;
    }

    public String getIconUri() {
        return iconUri;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Only the title, artist and uri are printed; the ids, album and duration are left out.
     */
    @Override
    public String toString() {
        return "MusicItem{title=" + title + ", artist=" + artist + ", uri=" + uri + "}";
    }

    /**
     * build() returns the same instance the setters write to, so a setter called after build
     * changes that item, and two builds return one shared object.
     */
    public static class Builder {
        private final MusicItem mMusicItem = new MusicItem();

        public Builder setMusicId(String musicId) {
            mMusicItem.musicId = musicId;
            return this;
        }

        public Builder setName(String name) {
            mMusicItem.name = name;
            return this;
        }

        public Builder setTitle(String title) {
            mMusicItem.title = title;
            return this;
        }

        public Builder setArtist(String artist) {
            mMusicItem.artist = artist;
            return this;
        }

        public Builder setAlbum(String album) {
            mMusicItem.album = album;
            return this;
        }

        /**
         * Taken in ms, which PlayerService passes straight to the session metadata.
         */
        public Builder setDuration(int duration) {
            mMusicItem.duration = duration;
            return this;
        }

        public Builder setUri(String uri) {
            mMusicItem.uri = uri;
            return this;
        }

        public Builder setIconUri(String iconUri) {
            mMusicItem.iconUri = iconUri;
            return this;
        }

        public MusicItem build() {
            return mMusicItem;
        }
    }
}
