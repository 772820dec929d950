package snow.music.visualizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.camera2.CameraManager;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import snow.music.R;
import snow.music.media.VisualizeCallback;
import snow.player.util.SharedUtil;

/**
 * Base of the audio visualizer views: {@link #playWithSessionId(int)} attaches a
 * {@link Visualizer} to an audio session, whose spectrum arrives in
 * {@link #onFftDataCapture(float[])} and is drawn by {@link #drawChild(Canvas)}.
 */
public abstract class AudioVisualizeView extends View implements VisualizeCallback {
    /**
     * Screen width in pixels while a visualizer runs; -1 when none has been started.
     */
    public static int sWidth = -1;
    /**
     * Magnitude of the highest drawn band in the last spectrum.
     */
    public static float audioShock;
    /**
     * Magnitude of the lowest band above zero in the last spectrum.
     */
    public static float audioFrequency;

    // Samples per capture: the most Android's visualizer takes, giving 512 bands
    private static final int CAPTURE_SIZE = 1024;
    // Whether the last level passed the flash sensitivity, and whether the torch is on
    private static boolean sBeat, sLight;

    // One magnitude per band; null until the first spectrum arrives.
    protected float[] mRawAudioBytes;
    /**
     * Number of bands drawn, 60 by default. It also picks the band that audioShock reads, so 60
     * reads band 59.
     */
    protected int mSpectrumCount;
    /**
     * When false, new spectra are dropped and the last one stored keeps being drawn.
     */
    protected boolean isVisualizationEnabled = true;
    protected Paint mPaint;
    protected Path mPath;
    protected RectF mRect;
    /**
     * Width of one bar. HistogramView sets it on every draw.
     */
    protected float mStrokeWidth;
    protected float mItemMargin;
    /**
     * Scale from band magnitude to pixels.
     */
    protected float mSpectrumRatio;
    protected float centerX, centerY;

    private int mColor;
    private Visualizer mVisualizer;

    public AudioVisualizeView(Context context) {
        this(context, null);
    }

    public AudioVisualizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioVisualizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values can come from the layout, the default style attribute or the theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioVisualizeView, defStyleAttr, 0);
        mColor = typedArray.getColor(R.styleable.AudioVisualizeView_visualize_color, Color.WHITE);
        mSpectrumCount = typedArray.getInteger(R.styleable.AudioVisualizeView_visualize_count, 60);
        mItemMargin = typedArray.getDimension(R.styleable.AudioVisualizeView_visualize_margin,
                2 * getResources().getDisplayMetrics().density);
        mSpectrumRatio = typedArray.getFloat(R.styleable.AudioVisualizeView_visualize_ratio, 1f);
        // Runs inside the base constructor, before a subclass's field initialisers. Those
        // initialisers would overwrite what handleAttr sets.
        handleAttr(typedArray);
        typedArray.recycle();
        // Also runs before subclass fields are initialised.
        init();
    }

    /**
     * Reads the subclass's own values from the view's AudioVisualizeView attributes.
     */
    protected abstract void handleAttr(TypedArray typedArray);

    /**
     * Draws the last spectrum, mRawAudioBytes, inside mRect.
     */
    protected abstract void drawChild(Canvas canvas);

    protected void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);
        mPath = new Path();
        mRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mRect and the centre stay at zero until the first layout.
        mRect.set(0, 0, w, h);
        centerX = w / 2f;
        centerY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first spectrum arrives.
        if (mRawAudioBytes != null) {
            drawChild(canvas);
        }
    }

    @Override
    public void onFftDataCapture(float[] parseData) {
        if (!isVisualizationEnabled) {
            return;
        }
        // The array is kept as given. magnitudes() makes a new one for each capture.
        mRawAudioBytes = parseData;
        // Band 0 is the constant part, so band 1 is the lowest frequency. The spectrum needs at
        // least two bands, and a capture of 1024 gives 512.
        audioFrequency = parseData[1];
        // The min keeps the index inside the spectrum when mSpectrumCount is larger than the
        // number of bands.
        audioShock = parseData[Math.min(mSpectrumCount, parseData.length) - 1];
        followBeat();
        invalidate();
    }

    /**
     * The torch ("isLight") is on while the level passes the "flashAgile" sensitivity
     * (SettingFlash, 3.2 at its default 80%), and the device vibrates ("isShock") as it passes it.
     */
    private void followBeat() {
        Context context = getContext();
        // Preferences are read again on every capture, so a change in settings applies at once.
        boolean beat = audioShock > SharedUtil.getFloat(context, "flashAgile", 3.2f);
        // Vibrates only on the rise past the threshold, not on every capture above it.
        if (beat && !sBeat && SharedUtil.getBoolean(context, SharedUtil.IS_SHOCK, false)) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
        sBeat = beat;
        boolean light = beat && SharedUtil.getBoolean(context, SharedUtil.IS_LIGHT, false);
        // The camera is touched only when the wanted torch state changes. setTorchMode needs API
        // 23; below that sLight stays false.
        if (light != sLight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sLight = light;
            try {
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                // Uses the first camera. Having no camera, or a camera without a flash, throws and
                // is ignored.
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], light);
            } catch (Exception e) {
                // no camera with a flash
            }
        }
    }

    /**
     * Shows the spectrum of the given audio session (0: the output mix) until {@link #finish()}.
     */
    public void playWithSessionId(int audioSessionId) {
        // Releases any earlier visualizer, so each view holds at most one.
        finish();
        mVisualizer = new Visualizer(audioSessionId);
        // Set before enabling, because a Visualizer accepts a new capture size only while it is
        // disabled.
        mVisualizer.setCaptureSize(CAPTURE_SIZE);
        mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                AudioVisualizeView.this.onFftDataCapture(magnitudes(fft));
            }
        }, Visualizer.getMaxCaptureRate() / 2, false, true);
        mVisualizer.setEnabled(true);
        // A single value shared by all views: whichever view started last sets it, and any
        // finish() resets it.
        sWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Releases the visualizer started by {@link #playWithSessionId(int)}.
     */
    public void finish() {
        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.release();
            mVisualizer = null;
            sWidth = -1;
        }
    }

    /**
     * The magnitude of each band of a Visualizer FFT: fft holds the real parts of bands 0 and n/2,
     * then a real and an imaginary part for each band from 1 to n/2 - 1.
     */
    static float[] magnitudes(byte[] fft) {
        // n bytes give n/2 bands, so 1024 bytes give 512. Band n/2, held in fft[1], is not kept.
        float[] magnitudes = new float[fft.length / 2];
        // The bytes are signed, and abs gives the magnitude of a real value.
        magnitudes[0] = Math.abs(fft[0]);
        for (int k = 1; k < magnitudes.length; k++) {
            // Band k reads fft[2k] and fft[2k+1]. For example, parts 3 and 4 give a magnitude of
            // 5.
            magnitudes[k] = (float) Math.hypot(fft[2 * k], fft[2 * k + 1]);
        }
        return magnitudes;
    }
}
