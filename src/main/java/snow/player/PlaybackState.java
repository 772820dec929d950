package snow.player;

/**
 * State of the player.
 */
public enum PlaybackState {
    /**
     * Nothing has been played since the player was created.
     */
    NONE,
    PLAYING,
    PAUSED,
    /**
     * A song is selected but not loaded, or the current song has ended in SINGLE_ONCE mode.
     */
    STOPPED,
    /**
     * The current song could not be played.
     */
    ERROR
}
