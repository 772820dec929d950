package snow.music.activity.lrc;

/**
 * The messages the online lyrics search sends its Handler.
 */
public class Lrc {
    /**
     * Search results: obj is the JSON array text of the results, arg1 the HTTP status.
     */
    public static final int LRC_LIST_MSG = 1;
    /**
     * One song's lyrics: obj is the lyric text, or null when none could be had.
     */
    public static final int LRC_GET_MSG = 2;
}
