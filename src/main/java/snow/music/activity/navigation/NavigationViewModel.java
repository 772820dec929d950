/*
 * Holds the launcher's display state as MediatorLiveData derived from a PlayerViewModel, and turns
 * clicks into player or navigation calls. init has to run before any playback or favorite method.
 * It stores the player view model, seeds the play and favorite icons, and links the title, artist,
 * play state and favorite to their sources. Title and artist read as empty while nothing is
 * playing. When the player has no playlist, playPause builds one from MusicStore's local list. The
 * navigate methods use the clicked View only to get a Context.
 */
package snow.music.activity.navigation;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.List;

import snow.music.R;
import snow.music.activity.audio.wifi.MultiDeviceServerActivity;
import snow.music.activity.browser.BrowserActivity;
import snow.music.activity.musiclist.MusicListActivity;
import snow.music.activity.player.PlayerActivity;
import snow.music.activity.search.SearchActivity;
import snow.music.activity.setting.SettingActivity;
import snow.music.store.Music;
import snow.music.store.MusicStore;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.MusicItemUtil;

/**
 * State and actions of the launcher screen: the playing song, the mini player's controls and the
 * ways to the other screens. Usable after {@link #init(PlayerViewModel)}.
 */
public class NavigationViewModel extends ViewModel {
    /**
     * Fed by showWhilePlaying from the player's title together with the playing item.
     */
    private final MediatorLiveData<String> mMusicTitle = new MediatorLiveData<>();
    private final MediatorLiveData<CharSequence> mSecondaryText = new MediatorLiveData<>();
    /**
     * These hold drawable resource ids. They are seeded in init so the bound icons have a value
     * before the player reports any state.
     */
    private final MediatorLiveData<Integer> mPlayPauseDrawable = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> mFavoriteDrawable = new MediatorLiveData<>();

    /**
     * Null until init; the playback and favorite methods dereference it, so calling them earlier
     * throws NullPointerException.
     */
    private PlayerViewModel mPlayerViewModel;

    /**
     * Follows the given player; later calls are ignored.
     */
    public void init(PlayerViewModel playerViewModel) {
        // The ViewModel outlives rotation, and the activity calls init again in each onCreate.
        // MediatorLiveData throws if the same source is added again with a new observer, so this
        // guard keeps the first set of sources.
        if (mPlayerViewModel != null) {
            return;
        }
        mPlayerViewModel = playerViewModel;

        mPlayPauseDrawable.setValue(R.drawable.ic_play);
        mFavoriteDrawable.setValue(R.drawable.ic_favorite_false);

        LiveData<MusicItem> playingMusicItem = playerViewModel.getPlayingMusicItem();
        showWhilePlaying(mMusicTitle, playerViewModel.getTitle(), playingMusicItem);
        showWhilePlaying(mSecondaryText, playerViewModel.getArtist(), playingMusicItem);
        // A null or false value both map to ic_play; Boolean.TRUE.equals avoids unboxing a null.
        mPlayPauseDrawable.addSource(playerViewModel.getPlaying(), playing ->
                mPlayPauseDrawable.setValue(Boolean.TRUE.equals(playing) ? R.drawable.ic_pause : R.drawable.ic_play));
        // Checked again on each change of song; a null item (nothing playing) shows the unfilled
        // icon.
        mFavoriteDrawable.addSource(playingMusicItem, item ->
                showFavorite(item != null && MusicStore.getInstance().isFavorite(item.getUri())));
    }

    /**
     * Shows text's value while a song plays, and an empty text, so that the views show their
     * hints, while nothing plays.
     */
    private static void showWhilePlaying(MediatorLiveData<? super String> target, LiveData<String> text,
                                         LiveData<MusicItem> playingMusicItem) {
        // One observer is shared by both sources and reads both current values, so the order of
        // arrival does not matter. For example, if title "A" arrives before the item, the target
        // stays "" until the item is set and then becomes "A".
        Observer<Object> update = changed ->
                target.setValue(playingMusicItem.getValue() == null ? "" : text.getValue());
        target.addSource(text, update);
        target.addSource(playingMusicItem, update);
    }

    private void showFavorite(boolean favorite) {
        mFavoriteDrawable.setValue(favorite ? R.drawable.ic_favorite_true : R.drawable.ic_favorite_false);
    }

    public LiveData<String> getMusicTitle() {
        return mMusicTitle;
    }

    /**
     * The artist of the playing song; empty while nothing plays.
     */
    public LiveData<CharSequence> getSecondaryText() {
        return mSecondaryText;
    }

    public LiveData<Integer> getPlayPauseDrawable() {
        return mPlayPauseDrawable;
    }

    public LiveData<Integer> getFavoriteDrawable() {
        return mFavoriteDrawable;
    }

    /**
     * Progress of the playing song in seconds; null before init.
     */
    public LiveData<Integer> getPlayProgress() {
        return mPlayerViewModel == null ? null : mPlayerViewModel.getPlayProgress();
    }

    /**
     * Duration of the playing song in seconds; null before init.
     */
    public LiveData<Integer> getDuration() {
        return mPlayerViewModel == null ? null : mPlayerViewModel.getDuration();
    }

    /**
     * Plays or pauses; with an empty playlist, plays the local music from its first song.
     */
    public void playPause() {
        PlayerClient playerClient = mPlayerViewModel.getPlayerClient();
        if (playerClient.getPlaylistSize() > 0) {
            mPlayerViewModel.playPause();
            return;
        }
        // With neither a playlist nor any local music, the tap does nothing.
        List<Music> localMusic = MusicStore.getInstance().getLocalMusicList().getMusicElements();
        if (localMusic.isEmpty()) {
            return;
        }
        // The playlist is a snapshot of the store's list at the moment of the tap.
        Playlist playlist = new Playlist.Builder()
                .appendAll(MusicItemUtil.asMusicItems(localMusic))
                .build();
        playerClient.setPlaylist(playlist, 0, true);
    }

    public void skipToPrevious() {
        mPlayerViewModel.skipToPrevious();
    }

    public void skipToNext() {
        mPlayerViewModel.skipToNext();
    }

    public void togglePlayingMusicFavorite() {
        // Reads the current value once; with nothing playing the tap is ignored.
        MusicItem item = mPlayerViewModel.getPlayingMusicItem().getValue();
        if (item == null) {
            return;
        }
        MusicStore musicStore = MusicStore.getInstance();
        // The state is flipped in the store, and the icon is then set directly, because the
        // mediator checks favorites again only when the playing item changes.
        boolean favorite = !musicStore.isFavorite(item.getUri());
        musicStore.setFavorite(item.getUri(), favorite);
        showFavorite(favorite);
    }

    /**
     * Each navigate method takes the clicked View so the layout can bind it as a click handler;
     * the view's Context starts the next screen.
     */
    public void navigateToSearch(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), SearchActivity.class));
    }

    public void navigateToSetting(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), SettingActivity.class));
    }

    public void navigateToPlayer(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), PlayerActivity.class));
    }

    public void navigateToLocalMusic(View view) {
        MusicListActivity.start(view.getContext(), MusicListActivity.TYPE_LOCAL_MUSIC, null);
    }

    public void navigateToFavorite(View view) {
        MusicListActivity.start(view.getContext(), MusicListActivity.TYPE_FAVORITE, null);
    }

    public void navigateToMusicListBrowser(View view) {
        // The browser screens get the list type to browse (music lists, artists or albums), with
        // no extra argument, unlike MusicListActivity.start.
        BrowserActivity.start(view.getContext(), MusicListActivity.TYPE_MUSIC_LIST);
    }

    public void navigateToArtistBrowser(View view) {
        BrowserActivity.start(view.getContext(), MusicListActivity.TYPE_ARTIST);
    }

    public void navigateToAlbum(View view) {
        BrowserActivity.start(view.getContext(), MusicListActivity.TYPE_ALBUM);
    }

    public void navigateToHistory(View view) {
        MusicListActivity.start(view.getContext(), MusicListActivity.TYPE_HISTORY, null);
    }

    public void wifiAudio(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), MultiDeviceServerActivity.class));
    }
}
