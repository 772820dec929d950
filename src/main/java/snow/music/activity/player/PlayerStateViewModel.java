/*
 * Turns the player's state into LiveData that the player screen binds to: icon resource ids for
 * keep-screen-on, favourite, play mode and play/pause, plus an error text and its visibility. init
 * connects the mediators to the PlayerViewModel's playing flag and playing song, registers a
 * playback-state listener and, once the client connects, shows the current play mode and error.
 * Every other method that touches mPlayerViewModel needs init to have run first, because the field
 * is null until then. The toggle methods write the new value both to storage (the preferences or
 * MusicStore) and to the LiveData, so the screen updates without reading anything back. onCleared
 * removes the listener that init added.
 */
package snow.music.activity.player;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import snow.music.R;
import snow.music.store.MusicStore;
import snow.player.PlayMode;
import snow.player.PlaybackState;
import snow.player.Player;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.ui.equalizer.EqualizerActivity;
import snow.player.util.SharedUtil;

/**
 * The player screen's state beside the playing song: the play mode, keep-screen-on (the settings'
 * "isScreen"), favourite and play/pause icons, and the error of a song that cannot be played.
 * Usable after {@link #init(PlayerViewModel, boolean)}.
 */
public class PlayerStateViewModel extends AndroidViewModel {
    // The order switchPlayMode goes through
    private static final PlayMode[] PLAY_MODES = {PlayMode.PLAYLIST_LOOP, PlayMode.LOOP, PlayMode.SHUFFLE};

    /**
     * Holds the stored setting once init has read it; toggleKeepScreenOn flips it, and
     * mKeepScreenOnDrawable follows it.
     */
    private final MutableLiveData<Boolean> mKeepScreenOn = new MutableLiveData<>(false);
    /**
     * The mediators get no value until init adds their sources and an observer is active, since
     * MediatorLiveData only listens to its sources while it is observed.
     */
    private final MediatorLiveData<Integer> mKeepScreenOnDrawable = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> mFavoriteDrawable = new MediatorLiveData<>();
    private final MutableLiveData<Integer> mPlayModeDrawable = new MutableLiveData<>();
    private final MediatorLiveData<Integer> mPlayPauseDrawable = new MediatorLiveData<>();
    private final MutableLiveData<String> mErrorMessage = new MutableLiveData<>("");
    private final MutableLiveData<Integer> mErrorMessageVisibility = new MutableLiveData<>(View.GONE);
    /**
     * Kept in a field so that onCleared removes the same listener object that init registered; a
     * fresh method reference might not match it.
     */
    private final Player.OnPlaybackStateChangeListener mStateListener = this::showError;

    private PlayerViewModel mPlayerViewModel;
    private boolean mStartByPendingIntent;

    public PlayerStateViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Follows the given player; later calls are ignored. startByPendingIntent: the screen was
     * opened from the notification or a widget.
     */
    public void init(PlayerViewModel playerViewModel, boolean startByPendingIntent) {
        // The ViewModel outlives activity re-creation, so init can be called again. Returning here
        // stops the sources from being added twice, which MediatorLiveData.addSource rejects with
        // an exception when the observer differs.
        if (mPlayerViewModel != null) {
            return;
        }
        mPlayerViewModel = playerViewModel;
        mStartByPendingIntent = startByPendingIntent;
        PlayerClient playerClient = playerViewModel.getPlayerClient();

        // Falls back to false when the setting has never been stored.
        mKeepScreenOn.setValue(SharedUtil.getBoolean(getApplication(), SharedUtil.IS_SCREEN, false));
        mKeepScreenOnDrawable.addSource(mKeepScreenOn, keepScreenOn -> mKeepScreenOnDrawable.setValue(
                keepScreenOn ? R.drawable.ic_keep_screen_on_true : R.drawable.ic_keep_screen_on_false));
        // Boolean.TRUE.equals treats a null playing value as not playing, so the play icon is
        // shown.
        mPlayPauseDrawable.addSource(playerViewModel.getPlaying(), playing ->
                mPlayPauseDrawable.setValue(Boolean.TRUE.equals(playing) ? R.drawable.ic_pause : R.drawable.ic_play));
        // showFavorite takes a null item, meaning no song is playing, as not a favourite.
        mFavoriteDrawable.addSource(playerViewModel.getPlayingMusicItem(), this::showFavorite);
        playerClient.addOnPlaybackStateChangeListener(mStateListener);
        // The play mode and the playback state are read in the connect callback, once the client
        // is connected.
        playerClient.connect(success -> {
            showPlayMode(playerClient.getPlayMode());
            showError(playerClient.getPlaybackState());
        });
    }

    public boolean isStartByPendingIntent() {
        return mStartByPendingIntent;
    }

    public LiveData<Boolean> getKeepScreenOn() {
        return mKeepScreenOn;
    }

    public LiveData<Integer> getKeepScreenOnDrawable() {
        return mKeepScreenOnDrawable;
    }

    public LiveData<Integer> getFavoriteDrawable() {
        return mFavoriteDrawable;
    }

    public LiveData<Integer> getPlayModeDrawable() {
        return mPlayModeDrawable;
    }

    public LiveData<Integer> getPlayPauseDrawable() {
        return mPlayPauseDrawable;
    }

    public LiveData<String> getErrorMessage() {
        return mErrorMessage;
    }

    public MutableLiveData<Integer> getErrorMessageVisibility() {
        return mErrorMessageVisibility;
    }

    /**
     * Playlist loop, then single loop, then shuffle, then playlist loop again.
     */
    public void switchPlayMode() {
        // index ends one past the current mode. For example, LOOP sits at 1, so index is 2 and the
        // next mode is SHUFFLE. SHUFFLE sits at 2, giving 3 % 3 = 0, which is PLAYLIST_LOOP. A
        // mode that is not in the list leaves index at 0, which is PLAYLIST_LOOP.
        PlayerClient playerClient = mPlayerViewModel.getPlayerClient();
        int index = 0;
        for (int i = 0; i < PLAY_MODES.length; i++) {
            if (PLAY_MODES[i] == playerClient.getPlayMode()) {
                index = i + 1;
            }
        }
        PlayMode playMode = PLAY_MODES[index % PLAY_MODES.length];
        playerClient.setPlayMode(playMode);
        // Shows the chosen mode at once instead of waiting for the client to report it.
        showPlayMode(playMode);
    }

    public void toggleKeepScreenOn() {
        // A null value counts as false, so the first toggle from an unknown state turns the
        // setting on.
        boolean keepScreenOn = !Boolean.TRUE.equals(mKeepScreenOn.getValue());
        // The preference is written before the LiveData changes, so a screen that runs init later
        // reads the same value.
        SharedUtil.putBoolean(getApplication(), SharedUtil.IS_SCREEN, keepScreenOn);
        mKeepScreenOn.setValue(keepScreenOn);
    }

    public void togglePlayingMusicFavorite() {
        // With no song playing, the tap does nothing.
        MusicItem item = mPlayerViewModel.getPlayingMusicItem().getValue();
        if (item == null) {
            return;
        }
        MusicStore musicStore = MusicStore.getInstance();
        musicStore.setFavorite(item.getUri(), !musicStore.isFavorite(item.getUri()));
        // The playing item has not changed, so the mediator source will not fire; the icon is
        // refreshed here by hand.
        showFavorite(item);
    }

    public void startEqualizerActivity(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), EqualizerActivity.class));
    }

    private void showFavorite(MusicItem item) {
        boolean favorite = item != null && MusicStore.getInstance().isFavorite(item.getUri());
        mFavoriteDrawable.setValue(favorite ? R.drawable.ic_favorite_true : R.drawable.ic_favorite_false);
    }

    private void showPlayMode(PlayMode playMode) {
        // LOOP and SHUFFLE have their own icons; any other mode, including null, shows the
        // playlist-loop icon.
        mPlayModeDrawable.setValue(playMode == PlayMode.LOOP ? R.drawable.ic_play_mode_loop
                : playMode == PlayMode.SHUFFLE ? R.drawable.ic_play_mode_shuffle : R.drawable.ic_play_mode_playlist_loop);
    }

    private void showError(PlaybackState playbackState) {
        boolean error = playbackState == PlaybackState.ERROR;
        // When there is no error, the text is set to "" and the view is hidden.
        mErrorMessage.setValue(error ? getApplication().getString(R.string.player_error) : "");
        mErrorMessageVisibility.setValue(error ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCleared() {
        // If init never ran, no listener was registered and there is nothing to remove.
        if (mPlayerViewModel != null) {
            mPlayerViewModel.getPlayerClient().removeOnPlaybackStateChangeListener(mStateListener);
        }
    }
}
