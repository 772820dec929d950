package snow.music.fragment.battombar;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import snow.music.R;
import snow.music.activity.player.PlayerActivity;
import snow.player.lifecycle.PlayerViewModel;

/**
 * State and actions of the bottom bar: the playing song, its progress and play/pause. Usable
 * after {@link #init(PlayerViewModel)}.
 */
public class BottomBarViewModel extends ViewModel {
    private final MediatorLiveData<CharSequence> mSecondaryText = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> mPlayPauseDrawableRes = new MediatorLiveData<>();

    private PlayerViewModel mPlayerViewModel;

    /**
     * Follows the given player; later calls are ignored.
     */
    public void init(PlayerViewModel playerViewModel) {
        // The first player is kept; adding the same LiveData source again with a new observer
        // would throw.
        if (mPlayerViewModel != null) {
            return;
        }
        mPlayerViewModel = playerViewModel;
        mSecondaryText.addSource(playerViewModel.getArtist(), mSecondaryText::setValue);
        mPlayPauseDrawableRes.addSource(playerViewModel.getPlaying(), playing ->
                mPlayPauseDrawableRes.setValue(Boolean.TRUE.equals(playing) ? R.drawable.ic_pause : R.drawable.ic_play));
    }

    public LiveData<String> getMusicTitle() {
        // Before init, mPlayerViewModel is null and this throws a NullPointerException; the same
        // holds for every getter that reads it.
        return mPlayerViewModel.getTitle();
    }

    /**
     * The artist of the playing song.
     */
    public LiveData<CharSequence> getSecondaryText() {
        return mSecondaryText;
    }

    public LiveData<Integer> getPlayPauseDrawableRes() {
        return mPlayPauseDrawableRes;
    }

    /**
     * In seconds.
     */
    public LiveData<Integer> getDuration() {
        return mPlayerViewModel.getDuration();
    }

    /**
     * In seconds.
     */
    public LiveData<Integer> getPlayProgress() {
        return mPlayerViewModel.getPlayProgress();
    }

    public void playPause() {
        mPlayerViewModel.playPause();
    }

    public void startPlayerActivity(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), PlayerActivity.class));
    }
}
