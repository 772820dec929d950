package snow.player;

/**
 * Values shared across screens for the life of the process.
 */
public class TemporaryData {
    /**
     * Duration of the current song in ms, the same unit as MusicPlayer.getProgress(); set when it
     * is prepared.
     */
    public static int duration;
    /**
     * Static fields, so they are false again whenever the process restarts.
     */
    public static boolean isOutLightFirst;
    public static boolean isOutShockFirst;
}
