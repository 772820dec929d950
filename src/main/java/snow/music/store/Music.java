package snow.music.store;

/**
 * One song of the library. Plain fields with a no-argument constructor, so Gson can write and
 * read it (it travels inside the wireless music list).
 * <p>
 * id is the store's own id (0 until the song is stored); uri identifies the song, for a local
 * file the media database's {@code content://media/external/audio/media/<id>}. name is the file
 * name without its extension; duration is in milliseconds; addTime is when the store first saw
 * the song.
 */
public class Music {
    private long id;
    private String uri = "";
    private String name = "";
    private String title = "";
    private String artist = "";
    private String album = "";
    private String iconUri = "";
    private int duration;
    private long addTime;

    public Music() {
    }

    public Music(String uri, String name, String title, String artist, String album, String iconUri, int duration) {
        this.uri = uri;
        this.name = name;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.iconUri = iconUri;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getIconUri() {
        return iconUri;
    }

    public int getDuration() {
        return duration;
    }

    public long getAddTime() {
        return addTime;
    }

    void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    @Override
    public String toString() {
        return "Music{id=" + id + ", uri='" + uri + "', name='" + name + "', title='" + title
                + "', artist='" + artist + "', album='" + album + "', duration=" + duration + "}";
    }
}
