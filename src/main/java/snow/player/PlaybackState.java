package snow.player;

/**
 * State of the player.
 */
public enum PlaybackState {
    /**
     * Nothing has been played since the player was created.
     */
    NONE,
    /**
     * PLAYING is the only state that does not arm PlayerService's idle stop; every other state
     * arms it.
     */
    PLAYING,
    PAUSED,
    /**
     * A song is selected but not loaded.
     */
    STOPPED,
    /**
     * The current song could not be played.
     */
    ERROR
}
