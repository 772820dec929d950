package snow.player.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

/**
 * Wraps one MediaPlayer, which is reused for every song. Position, seek and playing queries are
 * safe in any state: before the song is prepared they read 0 and do nothing.
 */
public class MusicPlayer {

    /**
     * Called on the thread that created the player (the main thread).
     */
    public interface Callback {
        void onPrepared();

        void onCompletion();

        /**
         * The song could not be loaded or played; the player is reset.
         */
        void onError();
    }

    private final Context mContext;
    private final MediaPlayer mMediaPlayer;
    private final Callback mCallback;
    private boolean mPrepared;
    private float mSpeed = 1;
    private int mBufferedPercent;

    public MusicPlayer(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
        mMediaPlayer = new MediaPlayer();
        // Holds a partial wake lock while playing, which needs the WAKE_LOCK permission.
        mMediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        mMediaPlayer.setOnPreparedListener(mp -> {
            // Set before the callback, so onPrepared may call start and read the duration.
            mPrepared = true;
            mCallback.onPrepared();
        });
        mMediaPlayer.setOnCompletionListener(mp -> mCallback.onCompletion());
        // percent runs from 0 to 100.
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercent = percent);
        // Returning true keeps MediaPlayer from calling the completion listener as well.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Reset first, so mPrepared is false and the getters read 0 when onError runs.
            reset();
            mCallback.onError();
            return true;
        });
    }

    /**
     * Starts preparing a file path or a content://, file:// or http:// URI; Callback.onPrepared
     * follows, or Callback.onError when the source cannot be opened.
     */
    public void load(String uri) {
        // setDataSource is only valid on an idle MediaPlayer, so the previous song is reset first.
        reset();
        try {
            // MediaPlayer.setDataSource(String) takes paths, file:// and http:// itself.
            if (uri.startsWith("content:")) {
                mMediaPlayer.setDataSource(mContext, Uri.parse(uri));
            } else {
                mMediaPlayer.setDataSource(uri);
            }
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Back to idle after a failed setDataSource, so the next load starts clean.
            reset();
            mCallback.onError();
        }
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /**
     * The play position in ms.
     */
    public int getProgress() {
        // getCurrentPosition before preparation would put MediaPlayer into its error state, so 0
        // is returned instead.
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * In ms.
     */
    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getBufferedPercent() {
        return mBufferedPercent;
    }

    public void seekTo(int ms) {
        if (mPrepared) {
            mMediaPlayer.seekTo(ms);
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public void start() {
        // Call only after onPrepared; start in any other state makes MediaPlayer report an error.
        mMediaPlayer.start();
        // Applied after start, since setting it on a paused MediaPlayer would start it. Below
        // Android 6.0 the speed is ignored.
        applySpeed();
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void reset() {
        mPrepared = false;
        mBufferedPercent = 0;
        mMediaPlayer.reset();
    }

    public void release() {
        // The MediaPlayer cannot be used after this; reset and load throw.
        mPrepared = false;
        mMediaPlayer.release();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Kept for the following songs too. It takes effect while playing, since setting it on a paused
     * MediaPlayer would start it.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // PlaybackParams exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }

    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }
}
