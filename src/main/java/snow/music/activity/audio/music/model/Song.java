package snow.music.activity.audio.music.model;

/**
 * A song file found in a folder: its number in the folder, album, title, artist, path, duration
 * (ms) and size (bytes).
 */
public class Song {
    private int id;
    private int albumId;
    private String album;
    private String name;
    private String singer;
    private String path;
    /**
     * Milliseconds in an int cover about 24.8 days.
     */
    private int duration;
    /**
     * A long, because an int byte count would overflow past 2 GiB.
     */
    private long size;

    public void setId(int id) {
        this.id = id;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
