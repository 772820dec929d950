package snow.player;

/**
 * What the player does when a song ends.
 */
public enum PlayMode {
    /**
     * Plays the next song, and the first one after the last.
     */
    PLAYLIST_LOOP,
    /**
     * Repeats the current song.
     */
    LOOP,
    /**
     * Plays a random other song of the playlist.
     */
    SHUFFLE
}
