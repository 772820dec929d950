/*
 * Keeps screen-facing LiveData in step with a PlayerClient by re-reading every value in refresh()
 * whenever a client listener fires, an action is taken, or a one-second main-thread tick runs.
 * init must come first, because the action methods and refresh use mPlayerClient. During a seek
 * bar drag, mTrackingTouch holds back progress updates so the thumb is not pulled away, and
 * onStopTrackingTouch seeks and refreshes. onCleared removes the tick and the listeners, and
 * disconnects only when setAutoDisconnect(true) was called.
 */
package snow.player.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Locale;
import java.util.Objects;

import snow.player.PlaybackState;
import snow.player.Player;
import snow.player.PlayerClient;
import snow.player.SleepTimer;
import snow.player.audio.MusicItem;

/**
 * The player's state as LiveData for screens and bindings, plus the actions they call. Durations
 * and progress are in seconds; the progress is read from the player once a second while playing.
 */
public class PlayerViewModel extends ViewModel {
    // Last values chosen in the speed and balance controls, shared across screens.
    public static float nowSpeed = 1;
    /**
     * Static, so they outlive this view model and are shared by every instance.
     */
    public static float nowLeftVolume = 1;
    public static float nowRightVolume = 1;
    // Last amplitude a visualizer read.
    public static float audioShock;

    /**
     * Tick period in ms.
     */
    private static final long TICK = 1000;

    private final MutableLiveData<MusicItem> mPlayingMusicItem = new MutableLiveData<>();
    private final MutableLiveData<String> mTitle = new MutableLiveData<>("");
    private final MutableLiveData<String> mArtist = new MutableLiveData<>("");
    private final MutableLiveData<String> mNextSong = new MutableLiveData<>("");
    private final MutableLiveData<Integer> mPlayPosition = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> mDuration = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> mPlayProgress = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> mBufferedProgress = new MutableLiveData<>(0);
    /**
     * Starts as "00:00", the same text format() gives for zero seconds.
     */
    private final MutableLiveData<String> mTextDuration = new MutableLiveData<>(format(0));
    private final MutableLiveData<String> mTextPlayProgress = new MutableLiveData<>(format(0));
    private final MutableLiveData<Float> mSpeed = new MutableLiveData<>(1f);
    private final MutableLiveData<Boolean> mPlaying = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> mSleepTimerStarted = new MutableLiveData<>(false);
    private final MutableLiveData<String> mTextSleepTimerProgress = new MutableLiveData<>(format(0));

    /**
     * LiveData.setValue must run on the main thread, so ticks are posted to the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::refresh;
    /**
     * Every listener ignores its arguments and re-reads everything through refresh().
     */
    private final Player.OnPlayingMusicItemChangeListener mItemListener = (musicItem, position, playProgress) -> refresh();
    private final Player.OnPlaylistChangeListener mPlaylistListener = (playlistManager, position) -> refresh();
    private final Player.OnPlaybackStateChangeListener mStateListener = playbackState -> refresh();
    private final SleepTimer.OnStateChangeListener mTimerListener = new SleepTimer.OnStateChangeListener() {
        @Override
        public void onTimerStart(long time, long startTime, SleepTimer.TimeoutAction action) {
            refresh();
        }

        @Override
        public void onTimerEnd() {
            refresh();
        }
    };

    private PlayerClient mPlayerClient;
    private boolean mAutoDisconnect;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean mTrackingTouch;

    /**
     * Follows the client from now on and connects it if it is not connected. Only the first call
     * counts.
     */
    public void init(Context context, PlayerClient playerClient) {
        // A repeated call, for example from a second screen sharing this view model, leaves the
        // first client in place.
        if (isInitialized()) {
            return;
        }
        mPlayerClient = playerClient;
        playerClient.addOnPlayingMusicItemChangeListener(mItemListener);
        playerClient.addOnPlaylistChangeListener(mPlaylistListener);
        playerClient.addOnPlaybackStateChangeListener(mStateListener);
        playerClient.addOnSleepTimerStateChangeListener(mTimerListener);
        // refresh runs on every connect result, success or not, so the values fill in as soon as
        // the client answers.
        playerClient.connect(success -> refresh());
    }

    public boolean isInitialized() {
        return mPlayerClient != null;
    }

    /**
     * When set, the client is disconnected as this view model is cleared.
     */
    public void setAutoDisconnect(boolean autoDisconnect) {
        mAutoDisconnect = autoDisconnect;
    }

    public PlayerClient getPlayerClient() {
        return mPlayerClient;
    }

    public LiveData<MusicItem> getPlayingMusicItem() {
        return mPlayingMusicItem;
    }

    public LiveData<String> getTitle() {
        return mTitle;
    }

    public LiveData<String> getArtist() {
        return mArtist;
    }

    /**
     * Title of the song skipToNext goes to.
     */
    public LiveData<String> getNextSong() {
        return mNextSong;
    }

    public LiveData<Integer> getPlayPosition() {
        return mPlayPosition;
    }

    public LiveData<Integer> getDuration() {
        return mDuration;
    }

    /**
     * Two-way: a seek bar writes the position it is dragged to, and onStopTrackingTouch seeks there.
     */
    public MutableLiveData<Integer> getPlayProgress() {
        // Returned as MutableLiveData so two-way bindings can write the dragged position in
        // seconds.
        return mPlayProgress;
    }

    public LiveData<Integer> getBufferedProgress() {
        return mBufferedProgress;
    }

    public LiveData<String> getTextDuration() {
        return mTextDuration;
    }

    public LiveData<String> getTextPlayProgress() {
        return mTextPlayProgress;
    }

    public LiveData<Float> getSpeed() {
        return mSpeed;
    }

    public LiveData<Boolean> getPlaying() {
        return mPlaying;
    }

    public LiveData<Boolean> getSleepTimerStarted() {
        return mSleepTimerStarted;
    }

    /**
     * Time left on the sleep timer.
     */
    public LiveData<String> getTextSleepTimerProgress() {
        return mTextSleepTimerProgress;
    }

    public void playPause() {
        mPlayerClient.playPause();
    }

    public void pause() {
        mPlayerClient.pause();
    }

    public void skipToNext() {
        mPlayerClient.skipToNext();
    }

    public void skipToPrevious() {
        mPlayerClient.skipToPrevious();
    }

    public void fastForward() {
        mPlayerClient.fastForward();
        // Refreshes at once so the new position shows without waiting for the next tick.
        refresh();
    }

    public void rewind() {
        mPlayerClient.rewind();
        refresh();
    }

    public void setSpeed(float speed) {
        // The static value is updated before the client, so other screens read the chosen speed.
        nowSpeed = speed;
        mPlayerClient.setSpeed(speed);
        refresh();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only stops refresh from overwriting the progress; ticks keep running.
        mTrackingTouch = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        mTrackingTouch = false;
        // The bar's value is in seconds; for example, 75 becomes a seek to 75000 ms.
        mPlayerClient.seekTo(seekBar.getProgress() * 1000);
        refresh();
    }

    @Override
    protected void onCleared() {
        // Removed before the null check, so a view model that never ran init clears cleanly as
        // well.
        mHandler.removeCallbacks(mTick);
        if (mPlayerClient == null) {
            return;
        }
        mPlayerClient.removeOnPlayingMusicItemChangeListener(mItemListener);
        mPlayerClient.removeOnPlaylistChangeListener(mPlaylistListener);
        mPlayerClient.removeOnPlaybackStateChangeListener(mStateListener);
        mPlayerClient.removeOnSleepTimerStateChangeListener(mTimerListener);
        if (mAutoDisconnect) {
            mPlayerClient.disconnect();
        }
    }

    // Reads every value from the client, and ticks again while something moves.
    private void refresh() {
        // Removing the pending tick first keeps one tick chain, however many events call refresh.
        mHandler.removeCallbacks(mTick);
        MusicItem musicItem = mPlayerClient.getPlayingMusicItem();
        MusicItem nextItem = mPlayerClient.getNextMusicItem();
        // ms to whole seconds by integer division; for example, 185432 ms gives 185.
        int duration = musicItem == null ? 0 : musicItem.getDuration() / 1000;
        int progress = mPlayerClient.getPlayProgress() / 1000;
        boolean playing = mPlayerClient.getPlaybackState() == PlaybackState.PLAYING;
        boolean timerStarted = mPlayerClient.isSleepTimerStarted();

        set(mPlayingMusicItem, musicItem);
        set(mTitle, musicItem == null ? "" : musicItem.getTitle());
        set(mArtist, musicItem == null ? "" : musicItem.getArtist());
        set(mNextSong, nextItem == null ? "" : nextItem.getTitle());
        set(mPlayPosition, mPlayerClient.getPlayPosition());
        set(mDuration, duration);
        set(mTextDuration, format(duration));
        // While the user drags, the bar and its text keep the dragged value.
        if (!mTrackingTouch) {
            set(mPlayProgress, progress);
            set(mTextPlayProgress, format(progress));
        }
        set(mBufferedProgress, duration * mPlayerClient.getBufferedPercent() / 100);
        set(mSpeed, mPlayerClient.getSpeed());
        set(mPlaying, playing);
        set(mSleepTimerStarted, timerStarted);
        // For example, a 600000 ms timer with 125500 ms elapsed leaves 474500 ms, shown as 474 s,
        // "07:54". Values below zero are clamped to 0.
        long left = mPlayerClient.getSleepTimerTime() - mPlayerClient.getSleepTimerElapsedTime();
        set(mTextSleepTimerProgress, format(timerStarted ? (int) (Math.max(left, 0) / 1000) : 0));
        // Ticks stop when nothing is playing and no timer runs; the next listener event or action
        // starts them again.
        if (playing || timerStarted) {
            mHandler.postDelayed(mTick, TICK);
        }
    }

    /**
     * Skips equal values, so observers are notified only on real changes.
     */
    private static <T> void set(MutableLiveData<T> liveData, T value) {
        if (!Objects.equals(liveData.getValue(), value)) {
            liveData.setValue(value);
        }
    }

    // mm:ss
    private static String format(int seconds) {
        // Locale.ROOT keeps ASCII digits. Minutes are not capped, so 6000 s gives "100:00".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
