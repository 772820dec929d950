package snow.music.activity.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import snow.player.lifecycle.PlayerViewModel;

/**
 * Turns the album icon round, once in 15 seconds, while the player plays, and holds it still
 * while it does not.
 */
public class AlbumIconAnimManager {
    private final ObjectAnimator mAnimator;
    private boolean mPlaying;

    public AlbumIconAnimManager(ImageView albumIcon, LifecycleOwner owner, PlayerViewModel playerViewModel) {
        // One turn per 15000 ms. Linear and repeating, so the speed stays even across each repeat.
        mAnimator = ObjectAnimator.ofFloat(albumIcon, "rotation", 0f, 360f);
        mAnimator.setDuration(15000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // A null playing value counts as not playing.
        playerViewModel.getPlaying().observe(owner, playing -> {
            mPlaying = Boolean.TRUE.equals(playing);
            if (!mPlaying) {
                mAnimator.pause();
            } else if (mAnimator.isPaused()) {
                mAnimator.resume();
            } else if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        });
    }

    /**
     * Turns the icon back upright (a new song), going on turning if the player plays.
     */
    public void reset() {
        // cancel leaves the icon at its current angle, hence the explicit 0 below.
        mAnimator.cancel();
        ((ImageView) mAnimator.getTarget()).setRotation(0f);
        // If paused, it stays upright and still. The next true playing value then starts it, since
        // it is neither paused nor started.
        if (mPlaying) {
            mAnimator.start();
        }
    }
}
