package snow.music.media;

/**
 * Receives the spectrum of the audio being played, one magnitude per frequency band.
 */
public interface VisualizeCallback {
    /**
     * Each element holds one band's magnitude, so the array's length is the number of bands.
     */
    void onFftDataCapture(float[] parseData);
}
