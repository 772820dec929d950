/*
 * Connecting runs through mServiceConnection: the binder gives the PlayerService, whose
 * AbstractPlayer becomes mPlayer, every stored listener is attached to it, and then the queued
 * connect callbacks learn the outcome. mListeners is the client's own record, kept across connects
 * and disconnects, so listeners are attached again after each reconnect. Each command and getter
 * reads mPlayer, so the client works only between a successful connect and disconnect or a lost
 * service. The media controller is built lazily from the bound service and dropped with it.
 */
package snow.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import snow.player.audio.MusicItem;
import snow.player.playlist.Playlist;

/**
 * Binds to a PlayerService in the same process and passes commands to its player. Commands made
 * before the connection is up are dropped, and getters return defaults; listeners may be added
 * at any time and are attached once connected. Use it on the main thread.
 */
public class PlayerClient {

    /**
     * success is true only when the binder gave a player; it is false when bindService fails or
     * the binder is not a PlayerBinder.
     */
    public interface OnConnectCallback {
        void onConnected(boolean success);
    }

    private final Context mContext;
    private final Class<? extends PlayerService> mServiceClass;
    /**
     * Every listener added through this client, kept even while unconnected, so it can be attached
     * on connect and removed on detach.
     */
    private final List<Object> mListeners = new ArrayList<>();
    /**
     * Callbacks waiting for the binding's outcome; notifyConnected empties the list each time it
     * runs.
     */
    private final List<OnConnectCallback> mConnectCallbacks = new ArrayList<>();
    /**
     * True from a bindService call that returned true until the service connects or the client
     * disconnects; it stops a second connect from binding again.
     */
    private boolean mConnecting;
    private PlayerService mService;
    /**
     * Non-null exactly while connected; isConnected and all forwarding go by this field.
     */
    private AbstractPlayer mPlayer;
    private MediaControllerCompat mMediaController;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mConnecting = false;
            // A binder of another type leaves mPlayer null, so the callbacks below receive false.
            if (service instanceof PlayerService.PlayerBinder) {
                mService = ((PlayerService.PlayerBinder) service).getService();
                mPlayer = mService.getPlayer();
                // Listeners added before the connection came up reach the player here.
                for (Object l : mListeners) {
                    mPlayer.addListener(l);
                }
            }
            notifyConnected(mPlayer != null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding itself stays, so Android may call onServiceConnected again later and
            // attach the listeners anew.
            detach();
        }
    };

    private PlayerClient(Context context, Class<? extends PlayerService> serviceClass) {
        // The application context is kept, so a client made from an Activity holds no reference to
        // that Activity.
        mContext = context.getApplicationContext();
        mServiceClass = serviceClass;
    }

    public static PlayerClient newInstance(Context context, Class<? extends PlayerService> serviceClass) {
        return new PlayerClient(context, serviceClass);
    }

    public void connect() {
        connect(null);
    }

    /**
     * The callback runs at once when already connected, else when the binding is done.
     */
    public void connect(OnConnectCallback callback) {
        if (isConnected()) {
            if (callback != null) {
                callback.onConnected(true);
            }
            return;
        }
        if (callback != null) {
            // The callback is queued even while a binding is already running, so connect(a) then
            // connect(b) both hear its single result.
            mConnectCallbacks.add(callback);
        }
        if (mConnecting) {
            return;
        }
        // bindService returns false when the service cannot be bound; mConnecting then stays false
        // and every queued callback gets false at once.
        mConnecting = mContext.bindService(new Intent(mContext, mServiceClass), mServiceConnection, Context.BIND_AUTO_CREATE);
        if (!mConnecting) {
            notifyConnected(false);
        }
    }

    public boolean isConnected() {
        return mPlayer != null;
    }

    public void disconnect() {
        // Only unbinds when a binding was made, since unbindService on an unbound connection
        // throws.
        if (isConnected() || mConnecting) {
            mContext.unbindService(mServiceConnection);
            mConnecting = false;
            // mListeners is kept, so a later connect attaches the same listeners again.
            detach();
        }
    }

    /**
     * The service's media session controller; null while not connected.
     */
    public MediaControllerCompat getMediaController() {
        // Built from the service's session token on first use and cached until detach clears it.
        if (mMediaController == null && mService != null) {
            mMediaController = new MediaControllerCompat(mContext, mService.getSessionToken());
        }
        return mMediaController;
    }

    private void notifyConnected(boolean success) {
        // Copied and cleared first, so a callback that calls connect again adds to a fresh list
        // instead of the one being walked.
        List<OnConnectCallback> callbacks = new ArrayList<>(mConnectCallbacks);
        mConnectCallbacks.clear();
        for (OnConnectCallback callback : callbacks) {
            callback.onConnected(success);
        }
    }

    /**
     * Removes the listeners from the player but not from mListeners, then drops every reference
     * the connection gave.
     */
    private void detach() {
        if (mPlayer != null) {
            for (Object l : mListeners) {
                mPlayer.removeListener(l);
            }
        }
        mPlayer = null;
        mService = null;
        mMediaController = null;
    }

    // Commands

    public void setPlaylist(Playlist playlist) {
        // Selects the first song without playing; AbstractPlayer clamps the position, so an empty
        // playlist works too.
        setPlaylist(playlist, 0, false);
    }

    public void setPlaylist(Playlist playlist, int position, boolean play) {
        // Each command forwards only when connected; without a player the call does nothing.
        if (mPlayer != null) mPlayer.setPlaylist(playlist, position, play);
    }

    public void play() {
        if (mPlayer != null) mPlayer.play();
    }

    public void pause() {
        if (mPlayer != null) mPlayer.pause();
    }

    public void playPause() {
        if (mPlayer != null) mPlayer.playPause();
    }

    /**
     * Same song toggles play and pause; another valid position starts that song from 0.
     */
    public void playPause(int position) {
        if (mPlayer != null) mPlayer.playPause(position);
    }

    public void skipToNext() {
        if (mPlayer != null) mPlayer.skipToNext();
    }

    public void skipToPrevious() {
        if (mPlayer != null) mPlayer.skipToPrevious();
    }

    public void seekTo(int ms) {
        if (mPlayer != null) mPlayer.seekTo(ms);
    }

    public void fastForward() {
        if (mPlayer != null) mPlayer.fastForward();
    }

    public void rewind() {
        if (mPlayer != null) mPlayer.rewind();
    }

    public void setPlayMode(PlayMode playMode) {
        if (mPlayer != null) mPlayer.setPlayMode(playMode);
    }

    public void setSpeed(float speed) {
        if (mPlayer != null) mPlayer.setSpeed(speed);
    }

    public void setPlayWithOtherApp(boolean playWithOtherApp) {
        if (mPlayer != null) mPlayer.setPlayWithOtherApp(playWithOtherApp);
    }

    /**
     * time is in ms: the player posts its timeout with that delay.
     */
    public void startSleepTimer(long time, SleepTimer.TimeoutAction action) {
        if (mPlayer != null) mPlayer.startSleepTimer(time, action);
    }

    public void cancelSleepTimer() {
        if (mPlayer != null) mPlayer.cancelSleepTimer();
    }

    public void setWaitPlayComplete(boolean waitPlayComplete) {
        if (mPlayer != null) mPlayer.setWaitPlayComplete(waitPlayComplete);
    }

    // State

    public MusicItem getPlayingMusicItem() {
        // Getters return defaults when unconnected: null, 0, NONE, PLAYLIST_LOOP, speed 1 or
        // false.
        return mPlayer == null ? null : mPlayer.getPlayingMusicItem();
    }

    public MusicItem getNextMusicItem() {
        return mPlayer == null ? null : mPlayer.getNextMusicItem();
    }

    public Playlist getPlaylist() {
        return mPlayer == null ? null : mPlayer.getPlaylist();
    }

    public int getPlaylistSize() {
        return mPlayer == null ? 0 : mPlayer.getPlaylistSize();
    }

    public int getPlayPosition() {
        // 0 is also a real position, so only isConnected tells an unconnected client apart from
        // the first song.
        return mPlayer == null ? 0 : mPlayer.getPlayPosition();
    }

    public PlaybackState getPlaybackState() {
        return mPlayer == null ? PlaybackState.NONE : mPlayer.getPlaybackState();
    }

    public boolean isPlaying() {
        return getPlaybackState() == PlaybackState.PLAYING;
    }

    public PlayMode getPlayMode() {
        // Same as the mode AbstractPlayer uses when none has been saved.
        return mPlayer == null ? PlayMode.PLAYLIST_LOOP : mPlayer.getPlayMode();
    }

    /**
     * In ms.
     */
    public int getPlayProgress() {
        return mPlayer == null ? 0 : mPlayer.getPlayProgress();
    }

    public int getBufferedPercent() {
        return mPlayer == null ? 0 : mPlayer.getBufferedPercent();
    }

    public float getSpeed() {
        // 1 is normal speed, the value AbstractPlayer starts with.
        return mPlayer == null ? 1 : mPlayer.getSpeed();
    }

    public int getAudioSessionId() {
        return mPlayer == null ? 0 : mPlayer.getAudioSessionId();
    }

    public boolean isSleepTimerStarted() {
        return mPlayer != null && mPlayer.isSleepTimerStarted();
    }

    public long getSleepTimerTime() {
        return mPlayer == null ? 0 : mPlayer.getSleepTimerTime();
    }

    public long getSleepTimerElapsedTime() {
        // In ms since the timer started; 0 when no timer runs.
        return mPlayer == null ? 0 : mPlayer.getSleepTimerElapsedTime();
    }

    // Listeners; the LifecycleOwner forms remove the listener when the owner is destroyed.

    public void addOnPlayingMusicItemChangeListener(Player.OnPlayingMusicItemChangeListener listener) {
        addListener(listener);
    }

    public void addOnPlayingMusicItemChangeListener(LifecycleOwner owner, Player.OnPlayingMusicItemChangeListener listener) {
        addListener(owner, listener);
    }

    public void removeOnPlayingMusicItemChangeListener(Player.OnPlayingMusicItemChangeListener listener) {
        removeListener(listener);
    }

    public void addOnPlaylistChangeListener(Player.OnPlaylistChangeListener listener) {
        addListener(listener);
    }

    public void addOnPlaylistChangeListener(LifecycleOwner owner, Player.OnPlaylistChangeListener listener) {
        addListener(owner, listener);
    }

    public void removeOnPlaylistChangeListener(Player.OnPlaylistChangeListener listener) {
        removeListener(listener);
    }

    public void addOnPlaybackStateChangeListener(Player.OnPlaybackStateChangeListener listener) {
        addListener(listener);
    }

    public void addOnPlaybackStateChangeListener(LifecycleOwner owner, Player.OnPlaybackStateChangeListener listener) {
        addListener(owner, listener);
    }

    public void removeOnPlaybackStateChangeListener(Player.OnPlaybackStateChangeListener listener) {
        removeListener(listener);
    }

    public void addOnSleepTimerStateChangeListener(SleepTimer.OnStateChangeListener listener) {
        addListener(listener);
    }

    public void addOnSleepTimerStateChangeListener(LifecycleOwner owner, SleepTimer.OnStateChangeListener listener) {
        addListener(owner, listener);
    }

    public void removeOnSleepTimerStateChangeListener(SleepTimer.OnStateChangeListener listener) {
        removeListener(listener);
    }

    /**
     * Adding the same listener twice stores it twice here and in the player, and each remove takes
     * off only one copy.
     */
    private void addListener(Object listener) {
        mListeners.add(listener);
        if (mPlayer != null) {
            mPlayer.addListener(listener);
        }
    }

    private void addListener(LifecycleOwner owner, Object listener) {
        addListener(listener);
        // The listener stays registered until ON_DESTROY, through the owner's stopped and paused
        // states.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeListener(listener);
            }
        });
    }

    private void removeListener(Object listener) {
        // Removing a listener that is not there changes nothing in either list.
        mListeners.remove(listener);
        if (mPlayer != null) {
            mPlayer.removeListener(listener);
        }
    }
}
