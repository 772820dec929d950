package snow.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.util.Consumer;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import snow.player.audio.MusicItem;
import snow.player.audio.MusicPlayer;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.playlist.PlaylistManager;
import snow.player.util.SharedUtil;

/**
 * The player: playlist, position, play mode, sleep timer and listeners over one MusicPlayer. All
 * calls are made on the main thread. Playlist, position, progress and play mode are kept in a
 * private preferences file and read back when the player is created again.
 */
public abstract class AbstractPlayer implements PlaylistManager {
    /**
     * The MusicPlayer of the player created last, for screens that read the position or seek
     * directly; null once that player is released.
     */
    public static MusicPlayer mMusicPlayer;

    // Step of fastForward and rewind, in ms.
    private static final int SEEK_STEP = 5000;
    private static final String KEY_PLAYLIST = "playlist";
    private static final String KEY_POSITION = "position";
    private static final String KEY_PROGRESS = "progress";
    // Set in the "song" preferences by SettingOtherMusic: skip to the next song after an error.
    private static final String KEY_ERROR_NEXT_SONG = "songError_isNextSong";
    // Set there by SettingViewModel: play along with other apps, without the audio focus.
    private static final String KEY_PLAY_WITH_OTHER_APP = "play_with_other_app";

    private final Context mContext;
    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private final MusicPlayer mPlayer;
    /**
     * Listeners of every kind share one list. notifyListeners picks them by type.
     */
    private final List<Object> mListeners = new ArrayList<>();
    private final AudioManager mAudioManager;
    // Another app took the audio focus, for good or for a while
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    };
    private boolean mPlayWithOtherApp;

    private Playlist mPlaylist;
    private int mPosition;
    private int mShufflePosition;
    private PlayMode mPlayMode;
    private PlaybackState mPlaybackState = PlaybackState.NONE;
    private float mSpeed = 1;
    /**
     * Start as soon as preparing ends. pause() clears it, so a song still loading then stays
     * paused.
     */
    private boolean mPlayOnPrepared;
    // Progress to seek to once the song is prepared; also the progress shown until then.
    private int mStartProgress;
    // Errors in a row, so a playlist of unplayable songs is not skipped through forever.
    private int mErrorCount;

    private boolean mSleepTimerStarted;
    private long mSleepTimerTime;
    private long mSleepTimerStartTime;
    private SleepTimer.TimeoutAction mTimeoutAction;
    private boolean mWaitPlayComplete;
    // The timer ran out while waiting for the song to end.
    private boolean mTimeoutPending;

    /**
     * Posted rather than called, so the skip runs after the error callback has returned. select()
     * drops a skip still pending.
     */
    private final Runnable mSkipOnError = this::skipToNext;
    private final Runnable mTimeout = () -> {
        // Waits only while a song is playing. Otherwise the timer acts at once.
        if (mWaitPlayComplete && mPlaybackState == PlaybackState.PLAYING) {
            mTimeoutPending = true;
        } else {
            onTimeout();
        }
    };

    /**
     * @param name the preferences file the state is kept in, one per host
     */
    protected AbstractPlayer(Context context, String name) {
        mContext = context;
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mPlayer = new MusicPlayer(context, new MusicPlayer.Callback() {
            @Override
            public void onPrepared() {
                AbstractPlayer.this.onPrepared();
            }

            @Override
            public void onCompletion() {
                AbstractPlayer.this.onCompletion();
            }

            @Override
            public void onError() {
                AbstractPlayer.this.onError();
            }
        });
        // A static reference: the player created last replaces any earlier one here.
        mMusicPlayer = mPlayer;

        // Gson returns null for a null string, which happens on first launch.
        mPlaylist = mGson.fromJson(mPreferences.getString(KEY_PLAYLIST, null), Playlist.class);
        if (mPlaylist == null) {
            mPlaylist = new Playlist.Builder().build();
        }
        // Clamped into the restored playlist: a saved 7 with 5 songs gives 4, and an empty
        // playlist gives 0.
        mPosition = Math.min(mPreferences.getInt(KEY_POSITION, 0), Math.max(mPlaylist.size() - 1, 0));
        mStartProgress = mPreferences.getInt(KEY_PROGRESS, 0);
        // A saved name that is not a PlayMode constant makes valueOf throw.
        mPlayMode = PlayMode.valueOf(mPreferences.getString(SharedUtil.PLAY_MODE, PlayMode.PLAYLIST_LOOP.name()));
        // Must follow mPlaylist and mPosition, which randomPosition reads.
        mShufflePosition = randomPosition();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mPlayWithOtherApp = SharedUtil.getBoolean(context, KEY_PLAY_WITH_OTHER_APP, false);
        // The balance SettingOtherMusic saved, which each song is prepared with
        PlayerViewModel.nowLeftVolume = SharedUtil.getFloat(context, "nowLeftVolume", 1f);
        PlayerViewModel.nowRightVolume = SharedUtil.getFloat(context, "nowRightVolume", 1f);
    }

    // Hooks for the host service, called before the listeners.
    protected abstract void onPlayingMusicItemChanged(MusicItem musicItem);

    protected abstract void onPlaybackStateChanged(PlaybackState playbackState);

    protected abstract void onPlayModeChanged(PlayMode playMode);

    // Calls each listener of the given type; a listener may remove itself meanwhile
    private <T> void notifyListeners(Class<T> type, Consumer<T> call) {
        // Iterates over a copy, so a listener that removes itself does not break the loop.
        for (Object l : new ArrayList<>(mListeners)) {
            if (type.isInstance(l)) {
                call.accept(type.cast(l));
            }
        }
    }

    void addListener(Object listener) {
        mListeners.add(listener);
    }

    void removeListener(Object listener) {
        mListeners.remove(listener);
    }

    public void setPlaylist(Playlist playlist, int position, boolean play) {
        mPlaylist = playlist;
        mErrorCount = 0;
        mPreferences.edit().putString(KEY_PLAYLIST, mGson.toJson(playlist)).apply();
        // Clamps the position. An empty playlist gives 0, and select() then sets NONE.
        int index = Math.max(0, Math.min(position, playlist.size() - 1));
        // The listeners read the playing song, which must already be one of the new playlist
        mPosition = index;
        mShufflePosition = randomPosition();
        notifyListeners(Player.OnPlaylistChangeListener.class, l -> l.onPlaylistChanged(this, index));
        select(index, 0, play);
    }

    @Override
    public Playlist getPlaylist() {
        return mPlaylist;
    }

    @Override
    public int getPlaylistSize() {
        return mPlaylist.size();
    }

    public MusicItem getPlayingMusicItem() {
        // Relies on mPosition being inside the playlist whenever the playlist is not empty.
        return mPlaylist.size() == 0 ? null : mPlaylist.get(mPosition);
    }

    /**
     * The song skipToNext goes to; in SHUFFLE mode it is drawn when the current song is selected.
     */
    public MusicItem getNextMusicItem() {
        return mPlaylist.size() == 0 ? null : mPlaylist.get(nextPosition());
    }

    public int getPlayPosition() {
        return mPosition;
    }

    public PlaybackState getPlaybackState() {
        return mPlaybackState;
    }

    /**
     * In ms.
     */
    public int getPlayProgress() {
        // Before preparing ends, this is the progress the song will start from.
        return mPlayer.isPrepared() ? mPlayer.getProgress() : mStartProgress;
    }

    public int getBufferedPercent() {
        return mPlayer.getBufferedPercent();
    }

    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    public void play() {
        if (getPlayingMusicItem() == null) {
            return;
        }
        if (mPlayer.isPrepared()) {
            start();
        } else if (!mPlayOnPrepared) {
            // Not while the song loads already: loading again would start it over
            mPlayOnPrepared = true;
            mPlayer.load(getPlayingMusicItem().getUri());
        }
    }

    public void pause() {
        mPlayOnPrepared = false;
        if (mPlaybackState != PlaybackState.PLAYING) {
            return;
        }
        mPlayer.pause();
        setPlaybackState(PlaybackState.PAUSED);
        // Saved on pause so the progress survives a restart.
        save();
    }

    public void playPause() {
        if (mPlaybackState == PlaybackState.PLAYING) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Toggles the song at position when it is the current one, else plays it.
     */
    public void playPause(int position) {
        if (position == mPosition && getPlayingMusicItem() != null) {
            playPause();
        } else if (position >= 0 && position < mPlaylist.size()) {
            select(position, 0, true);
        }
    }

    public void skipToNext() {
        if (mPlaylist.size() > 0) {
            select(nextPosition(), 0, true);
        }
    }

    public void skipToPrevious() {
        int size = mPlaylist.size();
        if (size > 0) {
            // In SHUFFLE mode, previous also jumps to the drawn random song. Otherwise it wraps,
            // so position 0 of 5 goes to 4.
            select(mPlayMode == PlayMode.SHUFFLE ? mShufflePosition : (mPosition - 1 + size) % size, 0, true);
        }
    }

    public void seekTo(int ms) {
        if (mPlayer.isPrepared()) {
            mPlayer.seekTo(ms);
        } else {
            // Applied in onPrepared once the song is loaded.
            mStartProgress = ms;
        }
    }

    public void fastForward() {
        MusicItem musicItem = getPlayingMusicItem();
        // Before preparing, the item's own duration is used. With no item it is 0.
        int duration = mPlayer.isPrepared() ? mPlayer.getDuration() : musicItem == null ? 0 : musicItem.getDuration();
        // For example, 58000 ms into a 60000 ms song moves to 60000.
        seekTo(Math.min(getPlayProgress() + SEEK_STEP, duration));
    }

    public void rewind() {
        seekTo(Math.max(getPlayProgress() - SEEK_STEP, 0));
    }

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(PlayMode playMode) {
        mPlayMode = playMode;
        // Only the hook is called here, not the listeners. The shuffle position already drawn is
        // kept.
        onPlayModeChanged(playMode);
        save();
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        mPlayer.setSpeed(speed);
    }

    /**
     * When set, the player neither asks for the audio focus nor pauses when another app takes it.
     */
    public void setPlayWithOtherApp(boolean playWithOtherApp) {
        mPlayWithOtherApp = playWithOtherApp;
        if (playWithOtherApp) {
            // Turning it off does nothing here. The focus is asked for again at the next start.
            mAudioManager.abandonAudioFocus(mFocusListener);
        }
    }

    /**
     * Starts the sleep timer, replacing a running one.
     */
    public void startSleepTimer(long time, SleepTimer.TimeoutAction action) {
        // Only one timeout is ever pending.
        mHandler.removeCallbacks(mTimeout);
        mSleepTimerStarted = true;
        mTimeoutPending = false;
        mSleepTimerTime = time;
        mSleepTimerStartTime = SystemClock.elapsedRealtime();
        mTimeoutAction = action;
        // The time is in ms from now.
        mHandler.postDelayed(mTimeout, time);
        notifyListeners(SleepTimer.OnStateChangeListener.class, l -> l.onTimerStart(time, mSleepTimerStartTime, action));
    }

    public void cancelSleepTimer() {
        if (mSleepTimerStarted) {
            mHandler.removeCallbacks(mTimeout);
            endSleepTimer();
        }
    }

    public boolean isSleepTimerStarted() {
        return mSleepTimerStarted;
    }

    public long getSleepTimerTime() {
        return mSleepTimerTime;
    }

    /**
     * Time since the sleep timer started, in ms; 0 when it is not running.
     */
    public long getSleepTimerElapsedTime() {
        return mSleepTimerStarted ? SystemClock.elapsedRealtime() - mSleepTimerStartTime : 0;
    }

    /**
     * When set, a timer that runs out during a song waits for the song to end.
     */
    public void setWaitPlayComplete(boolean waitPlayComplete) {
        mWaitPlayComplete = waitPlayComplete;
        // A timeout that was waiting for the song acts at once.
        if (!waitPlayComplete && mTimeoutPending) {
            onTimeout();
        }
    }

    /**
     * Saves the state and frees the MediaPlayer; the player is not used afterwards.
     */
    public void release() {
        save();
        mHandler.removeCallbacks(mTimeout);
        mHandler.removeCallbacks(mSkipOnError);
        // Cleared only while it is still this player's, so a newer player's reference stays.
        if (mMusicPlayer == mPlayer) {
            mMusicPlayer = null;
        }
        mPlayer.release();
    }

    private void select(int position, int progress, boolean play) {
        // A pending skip from an earlier error is dropped, since a song is being chosen now.
        mHandler.removeCallbacks(mSkipOnError);
        // Reset first, so the old song cannot finish preparing and start.
        mPlayer.reset();
        mPlayOnPrepared = false;
        mPosition = position;
        mStartProgress = progress;
        mShufflePosition = randomPosition();
        MusicItem musicItem = getPlayingMusicItem();
        onPlayingMusicItemChanged(musicItem);
        notifyListeners(Player.OnPlayingMusicItemChangeListener.class, l -> l.onPlayingMusicItemChanged(musicItem, position, progress));
        // Saved before playing, so the new position is kept even if loading fails.
        save();
        if (musicItem != null && play) {
            play();
        } else {
            // NONE when the playlist is empty, STOPPED when a song is chosen but not played.
            setPlaybackState(musicItem == null ? PlaybackState.NONE : PlaybackState.STOPPED);
        }
    }

    private void start() {
        if (!mPlayWithOtherApp) {
            // Asked for on every start. The result is not checked.
            mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mPlayer.start();
        setPlaybackState(PlaybackState.PLAYING);
    }

    private void stop() {
        mPlayOnPrepared = false;
        mPlayer.reset();
        mStartProgress = 0;
        setPlaybackState(PlaybackState.STOPPED);
        save();
    }

    private void onPrepared() {
        mErrorCount = 0;
        TemporaryData.duration = mPlayer.getDuration();
        // The balance is set again for each song from the shared values.
        mPlayer.setVolume(PlayerViewModel.nowLeftVolume, PlayerViewModel.nowRightVolume);
        // Zero skips the seek, since a new song starts there anyway.
        if (mStartProgress > 0) {
            mPlayer.seekTo(mStartProgress);
        }
        if (mPlayOnPrepared) {
            start();
        }
    }

    private void onCompletion() {
        // Back to the start, so a later play() plays the song again.
        mPlayer.seekTo(0);
        // A timeout that waited for the end of the song acts now instead of moving on.
        if (mTimeoutPending) {
            onTimeout();
            return;
        }
        switch (mPlayMode) {
            // LOOP replays the same song. Every other mode moves on as skipToNext does.
            case LOOP:
                start();
                break;
            default:
                skipToNext();
                break;
        }
    }

    private void onError() {
        mErrorCount++;
        mPlayOnPrepared = false;
        setPlaybackState(PlaybackState.ERROR);
        // Stops after as many errors in a row as there are songs. For example, with 3 unplayable
        // songs, the first two errors skip and the third stays. onPrepared and setPlaylist reset
        // the count.
        if (mErrorCount < mPlaylist.size() && SharedUtil.getBoolean(mContext, KEY_ERROR_NEXT_SONG, true)) {
            mHandler.post(mSkipOnError);
        }
    }

    private void onTimeout() {
        // Any action other than STOP pauses.
        if (mTimeoutAction == SleepTimer.TimeoutAction.STOP) {
            stop();
        } else {
            pause();
        }
        endSleepTimer();
    }

    private void endSleepTimer() {
        mSleepTimerStarted = false;
        mTimeoutPending = false;
        notifyListeners(SleepTimer.OnStateChangeListener.class, l -> l.onTimerEnd());
    }

    private void setPlaybackState(PlaybackState playbackState) {
        // A repeated state is not reported again.
        if (mPlaybackState == playbackState) {
            return;
        }
        mPlaybackState = playbackState;
        onPlaybackStateChanged(playbackState);
        notifyListeners(Player.OnPlaybackStateChangeListener.class, l -> l.onPlaybackStateChanged(playbackState));
    }

    private int nextPosition() {
        // Needs a non-empty playlist, because % 0 would throw. Callers check the size first.
        return mPlayMode == PlayMode.SHUFFLE ? mShufflePosition : (mPosition + 1) % mPlaylist.size();
    }

    // A random position other than the current one, when there is one.
    private int randomPosition() {
        int size = mPlaylist.size();
        // With 5 songs at position 3, nextInt(4) gives 0 to 3, so the result is 4, 0, 1 or 2,
        // never 3. With fewer than 2 songs it returns the current position.
        return size < 2 ? mPosition : (mPosition + 1 + mRandom.nextInt(size - 1)) % size;
    }

    private void save() {
        // apply() writes in the background. Progress is the start progress while the song is not
        // prepared.
        mPreferences.edit()
                .putInt(KEY_POSITION, mPosition)
                .putInt(KEY_PROGRESS, getPlayProgress())
                .putString(SharedUtil.PLAY_MODE, mPlayMode.name())
                .apply();
    }
}
