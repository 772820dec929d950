/*
 * Binds the player screen's views to two view models. A PlayerViewModel supplies title, artist,
 * speed, progress, duration, next song and sleep-timer state, and a PlayerStateViewModel supplies
 * button drawables, the error message and its visibility. Each observed LiveData has a local id
 * from 0 to 15, and a change to it sets bit 1<<id in mDirtyFlags; setting a view model sets
 * 0x10000 or 0x20000, and invalidateAll sets 0x40000. executeBindings takes and clears those bits
 * under the lock, re-reads only the LiveData whose bit or owning model changed, and writes the
 * values into the views. Clicks return through five numbered callbacks into
 * _internalCallbackOnClick, and seek-bar drags write back into playProgress through an inverse
 * listener.
 */
package snow.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import snow.music.R;
import snow.music.activity.player.PlayerStateViewModel;

/**
 * Implements the click Listener interface so that each shared
 * snow.music.generated.callback.OnClickListener can hand its click back here together with its
 * numeric source id.
 */
public class ActivityPlayerBindingImpl extends ActivityPlayerBinding implements snow.music.generated.callback.OnClickListener.Listener {

    /**
     * No nested layout bindings are resolved; include_lrc is reached only as a plain View at slot
     * 18 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry an id but no binding expression to their slot in the bindings
     * array; slots 18 to 46 come from here, while slots 0 to 17 are the bound views located
     * through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indexes the private constructor reads, or the casts
        // there pick up the wrong view or fail.
        sViewsWithIds.put(R.id.include_lrc, 18);
        sViewsWithIds.put(R.id.llStateBar, 19);
        sViewsWithIds.put(R.id.LL_top, 20);
        sViewsWithIds.put(R.id.total, 21);
        sViewsWithIds.put(R.id.VP_play, 22);
        sViewsWithIds.put(R.id.play_view_id, 23);
        sViewsWithIds.put(R.id.ivAlbumIcon, 24);
        sViewsWithIds.put(R.id.player_more_setting, 25);
        sViewsWithIds.put(R.id.tv_BalanceOrCross, 26);
        sViewsWithIds.put(R.id.tvTextNowBalance, 27);
        sViewsWithIds.put(R.id.sb_balance, 28);
        sViewsWithIds.put(R.id.swIsView_player, 29);
        sViewsWithIds.put(R.id.sb_speed, 30);
        // Slots 31 to 39 hold the frames speed1 through speed9, which the base constructor
        // receives in that order as FrameLayouts.
        sViewsWithIds.put(R.id.speed1, 31);
        sViewsWithIds.put(R.id.speed2, 32);
        sViewsWithIds.put(R.id.speed3, 33);
        sViewsWithIds.put(R.id.speed4, 34);
        sViewsWithIds.put(R.id.speed5, 35);
        sViewsWithIds.put(R.id.speed6, 36);
        sViewsWithIds.put(R.id.speed7, 37);
        sViewsWithIds.put(R.id.speed8, 38);
        sViewsWithIds.put(R.id.speed9, 39);
        sViewsWithIds.put(R.id.LL_bottom, 40);
        sViewsWithIds.put(R.id.btnSleepTimer, 41);
        sViewsWithIds.put(R.id.btnOptionMenu, 42);
        sViewsWithIds.put(R.id.ib_more, 43);
        sViewsWithIds.put(R.id.ib_previous, 44);
        sViewsWithIds.put(R.id.ib_next, 45);
        sViewsWithIds.put(R.id.llNavigationBar, 46);
    }
    // views
    @NonNull
    private final android.widget.ImageButton mboundView12;
    /**
     * Like mboundView12 above, an ImageButton with no id that only this class keeps; mboundView12
     * receives the rewind callback and this one the fast-forward callback.
     */
    @NonNull
    private final android.widget.ImageButton mboundView15;
    // variables
    @Nullable
    private OnClickListenerImpl mStartEqualizerListener;
    /**
     * Created on the first pass that has a non-null PlayerViewModel and reused afterwards;
     * setValue only swaps the model it forwards to.
     */
    @Nullable
    private OnStartTrackingTouchImpl mOnStartTrackingTouch;
    /**
     * Same lazy creation and reuse as mOnStartTrackingTouch, for the end of a drag.
     */
    @Nullable
    private OnStopTrackingTouchImpl mOnStopTrackingTouch;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Each callback carries this binding and a source id: mCallback25 is id 4 (fast forward) and
     * mCallback26 is id 5 (favorite toggle).
     */
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Source id 2, wired to btnKeepScreenOn.
     */
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Source id 3, wired to mboundView12 for rewind.
     */
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Source id 1, wired to btnPlayMode.
     */
    private final android.view.View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private InverseBindingListener sbPlayProgressAttrChanged = new InverseBindingListener() {
        // The seek bar adapter calls this whenever the bar's progress changes, whether the user
        // dragged it or the binding set it. A binding-driven call writes back the value that was
        // just read, and the resulting rebind finds the bar already at that position.
        @Override
        public void onChange() {
            // writes the seek bar position back into PlayerViewModel.playProgress
            int progress = sbPlay.getProgress();
            MutableLiveData<Integer> playerViewModelPlayProgress = null;
            snow.player.lifecycle.PlayerViewModel playerViewModel = mPlayerViewModel;
            boolean playerViewModelJavaLangObjectNull = false;

            // If either the view model or its playProgress LiveData is null, the new position is
            // dropped; the bar keeps it but nothing else sees it.
            playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
            if (playerViewModelJavaLangObjectNull) {

                playerViewModelPlayProgress = playerViewModel.getPlayProgress();

                boolean playerViewModelPlayProgressJavaLangObjectNull = false;

                playerViewModelPlayProgressJavaLangObjectNull = (playerViewModelPlayProgress) != (null);
                if (playerViewModelPlayProgressJavaLangObjectNull) {

                    // setValue notifies observers even when the value is unchanged, so this write
                    // sets dirty bit 0x800 and schedules another pass that calls setProgress with
                    // the same number.
                    playerViewModelPlayProgress.setValue(((int) (progress)));
                }
            }
        }
    };
    // 状态值
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root and fills a 47-slot array, indexes 0 to 46, from the layout tags
     * and from sViewsWithIds.
     */
    public ActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and hands the views to the base class in the exact order its
     * constructor declares them.
     */
    private ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of LiveData local ids this binding observes, matching cases 0 to 15
        // in onFieldChange.
        super(bindingComponent, root, 16
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[45]
            , (android.widget.ImageButton) bindings[44]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[28]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[30]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (snow.music.wedge.MarqueeTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view's binding tag is only a marker for mapBindings; setting it to null frees
        // the view's tag after mapping.
        this.btnEqualizer.setTag(null);
        this.btnFavorite.setTag(null);
        this.btnKeepScreenOn.setTag(null);
        this.btnPlayMode.setTag(null);
        this.btnPlayPause.setTag(null);
        this.llBg.setTag(null);
        // mboundView12 has no base-class field, so it is taken straight from slot 12 of the array.
        this.mboundView12 = (android.widget.ImageButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.ImageButton) bindings[15];
        this.mboundView15.setTag(null);
        this.playerMusicViewFg.setTag(null);
        this.sbPlay.setTag(null);
        this.tvArtist.setTag(null);
        this.tvErrorMessage.setTag(null);
        this.tvNextSong.setTag(null);
        this.tvSleepTimerProgress.setTag(null);
        this.tvTextDuration.setTag(null);
        this.tvTextNowSpeed.setTag(null);
        this.tvTextProgress.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback25 = new snow.music.generated.callback.OnClickListener(this, 4);
        mCallback26 = new snow.music.generated.callback.OnClickListener(this, 5);
        mCallback23 = new snow.music.generated.callback.OnClickListener(this, 2);
        mCallback24 = new snow.music.generated.callback.OnClickListener(this, 3);
        mCallback22 = new snow.music.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which reads every LiveData and wires all listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40000 alone, which is enough for a full pass because every mask
     * tested in executeBindings includes that bit. The click callbacks are attached only when this
     * bit is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is waiting for executeBindings; this binding holds no
     * nested bindings, so nothing else needs checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 selects the PlayerViewModel and id 5 the PlayerStateViewModel, the same ids each setter
     * passes to notifyPropertyChanged. Any other id returns false so the caller knows the layout
     * lacks that variable; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPlayerViewModel((snow.player.lifecycle.PlayerViewModel) variable);
        }
        else if (5 == variableId) {
            setPlayerStateViewModel((PlayerStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock and only the flag inside it. Bit 0x10000 appears in
     * every PlayerViewModel mask, so the next pass re-reads all ten of its LiveData, re-registers
     * their observers and rebuilds the seek-bar touch listeners.
     */
    @Override
    public void setPlayerViewModel(@Nullable snow.player.lifecycle.PlayerViewModel PlayerViewModel) {
        this.mPlayerViewModel = PlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that variable 6 changed before the views are rebound.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 makes the next pass re-read the six PlayerStateViewModel LiveData (ids 0, 1, 5,
     * 7, 9 and 15) and rebuild the equalizer click listener.
     */
    @Override
    public void setPlayerStateViewModel(@Nullable PlayerStateViewModel PlayerStateViewModel) {
        this.mPlayerStateViewModel = PlayerStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration; each case casts the observed
     * object to the type registered there and sets bit 1<<id. Returning true asks the base to
     * schedule a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerStateViewModelKeepScreenOnDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePlayerStateViewModelFavoriteDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangePlayerViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePlayerViewModelArtist((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePlayerViewModelSpeed((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangePlayerStateViewModelPlayModeDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangePlayerViewModelSleepTimerStarted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePlayerStateViewModelErrorMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePlayerViewModelTextDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePlayerStateViewModelErrorMessageVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangePlayerViewModelTextSleepTimerProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangePlayerViewModelPlayProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangePlayerViewModelTextPlayProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangePlayerViewModelDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangePlayerViewModelGetNextSong((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangePlayerStateViewModelPlayPauseDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, and other field ids are ignored. Bit 0x1 leads,
     * through mask 0x60001, to a new image on btnKeepScreenOn only.
     */
    private boolean onChangePlayerStateViewModelKeepScreenOnDrawable(androidx.lifecycle.LiveData<java.lang.Integer> PlayerStateViewModelKeepScreenOnDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads, through mask 0x60002, to a new image on btnFavorite only.
     */
    private boolean onChangePlayerStateViewModelFavoriteDrawable(androidx.lifecycle.LiveData<java.lang.Integer> PlayerStateViewModelFavoriteDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads, through mask 0x50004, to new text on tvTitle only.
     */
    private boolean onChangePlayerViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads, through mask 0x50008, to new text on tvArtist only.
     */
    private boolean onChangePlayerViewModelArtist(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads, through mask 0x50010, to new speed text on tvTextNowSpeed.
     */
    private boolean onChangePlayerViewModelSpeed(androidx.lifecycle.LiveData<java.lang.Float> PlayerViewModelSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 leads, through mask 0x60020, to a new image on btnPlayMode.
     */
    private boolean onChangePlayerStateViewModelPlayModeDrawable(androidx.lifecycle.LiveData<java.lang.Integer> PlayerStateViewModelPlayModeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 leads, through mask 0x50040, to a new visibility for tvSleepTimerProgress.
     */
    private boolean onChangePlayerViewModelSleepTimerStarted(androidx.lifecycle.LiveData<java.lang.Boolean> PlayerViewModelSleepTimerStarted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 leads, through mask 0x60080, to new text on tvErrorMessage; its visibility follows
     * bit 0x200 separately.
     */
    private boolean onChangePlayerStateViewModelErrorMessage(androidx.lifecycle.LiveData<java.lang.String> PlayerStateViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 leads, through mask 0x50100, to new text on tvTextDuration.
     */
    private boolean onChangePlayerViewModelTextDuration(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelTextDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 leads, through mask 0x60200, to a new visibility for tvErrorMessage.
     */
    private boolean onChangePlayerStateViewModelErrorMessageVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> PlayerStateViewModelErrorMessageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 leads, through mask 0x50400, to new text on tvSleepTimerProgress.
     */
    private boolean onChangePlayerViewModelTextSleepTimerProgress(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelTextSleepTimerProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 leads, through mask 0x50800, to a new position on sbPlay; a drag's write-back
     * through the inverse listener also arrives here.
     */
    private boolean onChangePlayerViewModelPlayProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> PlayerViewModelPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 leads, through mask 0x51000, to new text on tvTextProgress.
     */
    private boolean onChangePlayerViewModelTextPlayProgress(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelTextPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 leads, through mask 0x52000, to a new maximum on sbPlay.
     */
    private boolean onChangePlayerViewModelDuration(androidx.lifecycle.LiveData<java.lang.Integer> PlayerViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 leads, through mask 0x54000, to new text on tvNextSong.
     */
    private boolean onChangePlayerViewModelGetNextSong(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelGetNextSong, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 leads, through mask 0x68000, to a new image on btnPlayPause.
     */
    private boolean onChangePlayerStateViewModelPlayPauseDrawable(androidx.lifecycle.LiveData<java.lang.Integer> PlayerStateViewModelPlayPauseDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads values in a first phase and applies them to views in a second, each step guarded by
     * the dirty bits it depends on. For example, a title change alone sets 0x4: it passes the
     * 0x57d5c group test and the 0x50004 block, so only tvTitle is rewritten.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals, so a setter running mid-pass cannot mix two
        // models in one pass.
        snow.player.lifecycle.PlayerViewModel playerViewModel = mPlayerViewModel;
        snow.music.activity.player.PlayerStateViewModel playerStateViewModel = mPlayerStateViewModel;
        SeekBarBindingAdapter.OnStartTrackingTouch playerViewModelOnStartTrackingTouch = null;
        SeekBarBindingAdapter.OnStopTrackingTouch playerViewModelOnStopTrackingTouch = null;
        android.view.View.OnClickListener playerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTitle = null;
        java.lang.String playerViewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelArtist = null;
        java.lang.String playerViewModelArtistGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> playerViewModelSpeed = null;
        java.lang.Float playerViewModelSpeedGetValue = null;
        java.lang.String playerViewModelSpeedToString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> playerViewModelSleepTimerStarted1 = null;
        java.lang.Boolean playerViewModelSleepTimerStartedGetValue = null;
        boolean playerViewModelSleepTimerStarted = false;
        int playerViewModelSleepTimerStartedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTextDuration = null;
        java.lang.String playerViewModelTextDurationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTextSleepTimerProgress = null;
        java.lang.String playerViewModelTextSleepTimerProgressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> playerViewModelPlayProgress = null;
        java.lang.Integer playerViewModelPlayProgressGetValue = null;
        int playerViewModelPlayProgressGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTextPlayProgress = null;
        java.lang.String playerViewModelTextPlayProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerViewModelDuration = null;
        java.lang.Integer playerViewModelDurationGetValue = null;
        int playerViewModelDurationGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelGetNextSong = null;
        java.lang.String playerViewModelGetNextSongGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelKeepScreenOnDrawable1 = null;
        java.lang.Integer playerStateViewModelKeepScreenOnDrawableGetValue = null;
        int playerStateViewModelKeepScreenOnDrawableGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelFavoriteDrawable = null;
        java.lang.Integer playerStateViewModelFavoriteDrawableGetValue = null;
        int playerStateViewModelFavoriteDrawableGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelPlayModeDrawable = null;
        java.lang.Integer playerStateViewModelPlayModeDrawableGetValue = null;
        int playerStateViewModelPlayModeDrawableGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.String> playerStateViewModelErrorMessage = null;
        java.lang.String playerStateViewModelErrorMessageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> playerStateViewModelErrorMessageVisibility = null;
        java.lang.Integer playerStateViewModelErrorMessageVisibilityGetValue = null;
        int playerStateViewModelErrorMessageVisibilityGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelPlayPauseDrawable = null;
        java.lang.Integer playerStateViewModelPlayPauseDrawableGetValue = null;
        int playerStateViewModelPlayPauseDrawableGetValue1 = 0;

        // 0x57d5c is 0x40000 plus 0x10000 plus the bits of the ten PlayerViewModel LiveData (ids
        // 2, 3, 4, 6, 8, 10, 11, 12, 13 and 14), so this whole block is skipped when only
        // PlayerStateViewModel data changed.
        if ((dirtyFlags & 0x57d5cL) != 0) {

            // Touch listeners depend only on the model object, so they are rebuilt only on a model
            // change or a full pass; with a null model both stay null.
            if ((dirtyFlags & 0x50000L) != 0 && playerViewModel != null) {
                if (mOnStartTrackingTouch == null) {
                    mOnStartTrackingTouch = new OnStartTrackingTouchImpl();
                }
                playerViewModelOnStartTrackingTouch = mOnStartTrackingTouch.setValue(playerViewModel);
                if (mOnStopTrackingTouch == null) {
                    mOnStopTrackingTouch = new OnStopTrackingTouchImpl();
                }
                playerViewModelOnStopTrackingTouch = mOnStopTrackingTouch.setValue(playerViewModel);
            }
            if((dirtyFlags & 0x50004L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelTitle = playerViewModel.getTitle();
                }
                // Re-registering with the current LiveData moves the observer from any previous
                // model's LiveData, and registering null removes it, so a replaced model no longer
                // drives the views.
                updateLiveDataRegistration(2, playerViewModelTitle);

                if (playerViewModelTitle != null) {
                    playerViewModelTitleGetValue = playerViewModelTitle.getValue();
                }
            }
            if((dirtyFlags & 0x50008L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelArtist = playerViewModel.getArtist();
                }
                updateLiveDataRegistration(3, playerViewModelArtist);

                if (playerViewModelArtist != null) {
                    playerViewModelArtistGetValue = playerViewModelArtist.getValue();
                }
            }
            if((dirtyFlags & 0x50010L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelSpeed = playerViewModel.getSpeed();
                }
                updateLiveDataRegistration(4, playerViewModelSpeed);

                if (playerViewModelSpeed != null) {
                    playerViewModelSpeedGetValue = playerViewModelSpeed.getValue();
                }

                // A null speed leaves the text null; for example, 1.5f becomes "1.5" through
                // Float.toString.
                if (playerViewModelSpeedGetValue != null) {
                    playerViewModelSpeedToString = playerViewModelSpeedGetValue.toString();
                }
            }
            if((dirtyFlags & 0x50040L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelSleepTimerStarted1 = playerViewModel.getSleepTimerStarted();
                }
                updateLiveDataRegistration(6, playerViewModelSleepTimerStarted1);

                if (playerViewModelSleepTimerStarted1 != null) {
                    playerViewModelSleepTimerStartedGetValue = playerViewModelSleepTimerStarted1.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing model or value hides the
                // sleep-timer progress.
                playerViewModelSleepTimerStarted = androidx.databinding.ViewDataBinding.safeUnbox(playerViewModelSleepTimerStartedGetValue);
            // Records in the local copy of the flags which branch the started flag took: 0x100000
            // when started, 0x80000 when not.
            if((dirtyFlags & 0x50040L) != 0) {
                if(playerViewModelSleepTimerStarted) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // sleep timer progress is only shown while the timer runs
                playerViewModelSleepTimerStartedViewVISIBLEViewGONE = ((playerViewModelSleepTimerStarted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if((dirtyFlags & 0x50100L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelTextDuration = playerViewModel.getTextDuration();
                }
                updateLiveDataRegistration(8, playerViewModelTextDuration);

                if (playerViewModelTextDuration != null) {
                    playerViewModelTextDurationGetValue = playerViewModelTextDuration.getValue();
                }
            }
            if((dirtyFlags & 0x50400L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelTextSleepTimerProgress = playerViewModel.getTextSleepTimerProgress();
                }
                updateLiveDataRegistration(10, playerViewModelTextSleepTimerProgress);

                if (playerViewModelTextSleepTimerProgress != null) {
                    playerViewModelTextSleepTimerProgressGetValue = playerViewModelTextSleepTimerProgress.getValue();
                }
            }
            if((dirtyFlags & 0x50800L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelPlayProgress = playerViewModel.getPlayProgress();
                }
                updateLiveDataRegistration(11, playerViewModelPlayProgress);

                if (playerViewModelPlayProgress != null) {
                    playerViewModelPlayProgressGetValue = playerViewModelPlayProgress.getValue();
                }

                // A null progress unboxes to 0, which moves the bar to its start.
                playerViewModelPlayProgressGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(playerViewModelPlayProgressGetValue);
            }
            if((dirtyFlags & 0x51000L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelTextPlayProgress = playerViewModel.getTextPlayProgress();
                }
                updateLiveDataRegistration(12, playerViewModelTextPlayProgress);

                if (playerViewModelTextPlayProgress != null) {
                    playerViewModelTextPlayProgressGetValue = playerViewModelTextPlayProgress.getValue();
                }
            }
            if((dirtyFlags & 0x52000L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelDuration = playerViewModel.getDuration();
                }
                updateLiveDataRegistration(13, playerViewModelDuration);

                if (playerViewModelDuration != null) {
                    playerViewModelDurationGetValue = playerViewModelDuration.getValue();
                }

                // A null duration unboxes to 0, so the bar's maximum becomes 0.
                playerViewModelDurationGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(playerViewModelDurationGetValue);
            }
            if((dirtyFlags & 0x54000L) != 0) {
                if (playerViewModel != null) {
                    playerViewModelGetNextSong = playerViewModel.getNextSong();
                }
                updateLiveDataRegistration(14, playerViewModelGetNextSong);

                if (playerViewModelGetNextSong != null) {
                    playerViewModelGetNextSongGetValue = playerViewModelGetNextSong.getValue();
                }
            }
        }
        // 0x682a3 is 0x40000 plus 0x20000 plus the bits of the six PlayerStateViewModel LiveData
        // (ids 0, 1, 5, 7, 9 and 15).
        if ((dirtyFlags & 0x682a3L) != 0) {

            if((dirtyFlags & 0x60001L) != 0) {
                if (playerStateViewModel != null) {
                    playerStateViewModelKeepScreenOnDrawable1 = playerStateViewModel.getKeepScreenOnDrawable();
                }
                updateLiveDataRegistration(0, playerStateViewModelKeepScreenOnDrawable1);

                if (playerStateViewModelKeepScreenOnDrawable1 != null) {
                    playerStateViewModelKeepScreenOnDrawableGetValue = playerStateViewModelKeepScreenOnDrawable1.getValue();
                }

                // A null drawable id unboxes to 0 before it is handed to setSrcCompat.
                playerStateViewModelKeepScreenOnDrawableGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelKeepScreenOnDrawableGetValue);
            }
            if((dirtyFlags & 0x60002L) != 0) {
                if (playerStateViewModel != null) {
                    playerStateViewModelFavoriteDrawable = playerStateViewModel.getFavoriteDrawable();
                }
                updateLiveDataRegistration(1, playerStateViewModelFavoriteDrawable);

                if (playerStateViewModelFavoriteDrawable != null) {
                    playerStateViewModelFavoriteDrawableGetValue = playerStateViewModelFavoriteDrawable.getValue();
                }

                playerStateViewModelFavoriteDrawableGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelFavoriteDrawableGetValue);
            }
            if((dirtyFlags & 0x60020L) != 0) {
                if (playerStateViewModel != null) {
                    playerStateViewModelPlayModeDrawable = playerStateViewModel.getPlayModeDrawable();
                }
                updateLiveDataRegistration(5, playerStateViewModelPlayModeDrawable);

                if (playerStateViewModelPlayModeDrawable != null) {
                    playerStateViewModelPlayModeDrawableGetValue = playerStateViewModelPlayModeDrawable.getValue();
                }

                playerStateViewModelPlayModeDrawableGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelPlayModeDrawableGetValue);
            }
            if((dirtyFlags & 0x60080L) != 0) {
                if (playerStateViewModel != null) {
                    playerStateViewModelErrorMessage = playerStateViewModel.getErrorMessage();
                }
                updateLiveDataRegistration(7, playerStateViewModelErrorMessage);

                if (playerStateViewModelErrorMessage != null) {
                    playerStateViewModelErrorMessageGetValue = playerStateViewModelErrorMessage.getValue();
                }
            }
            // The equalizer listener is rebuilt only on a model change or a full pass; with a null
            // model the local stays null, and the button's click listener is cleared below.
            if ((dirtyFlags & 0x60000L) != 0 && playerStateViewModel != null) {
                if(mStartEqualizerListener == null) {
                    mStartEqualizerListener = new OnClickListenerImpl();
                }
                playerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener = mStartEqualizerListener.setValue(playerStateViewModel);
            }
            if((dirtyFlags & 0x60200L) != 0) {
                if (playerStateViewModel != null) {
                    playerStateViewModelErrorMessageVisibility = playerStateViewModel.getErrorMessageVisibility();
                }
                updateLiveDataRegistration(9, playerStateViewModelErrorMessageVisibility);

                if (playerStateViewModelErrorMessageVisibility != null) {
                    playerStateViewModelErrorMessageVisibilityGetValue = playerStateViewModelErrorMessageVisibility.getValue();
                }

                // A null visibility unboxes to 0, which equals View.VISIBLE, so the error text
                // stays shown when no value is set.
                playerStateViewModelErrorMessageVisibilityGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelErrorMessageVisibilityGetValue);
            }
            if((dirtyFlags & 0x68000L) != 0) {
                if (playerStateViewModel != null) {
                    playerStateViewModelPlayPauseDrawable = playerStateViewModel.getPlayPauseDrawable();
                }
                updateLiveDataRegistration(15, playerStateViewModelPlayPauseDrawable);

                if (playerStateViewModelPlayPauseDrawable != null) {
                    playerStateViewModelPlayPauseDrawableGetValue = playerStateViewModelPlayPauseDrawable.getValue();
                }

                playerStateViewModelPlayPauseDrawableGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelPlayPauseDrawableGetValue);
            }
        }
        // Applied under the same condition that rebuilt the listener, so the button always carries
        // the listener for the current model, or none.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.btnEqualizer.setOnClickListener(playerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener);
        }
        // These callbacks read the current model at click time, so they are attached once per full
        // pass and need no rewiring when a model is replaced.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.btnFavorite.setOnClickListener(mCallback26);
            this.btnKeepScreenOn.setOnClickListener(mCallback23);
            this.btnPlayMode.setOnClickListener(mCallback22);
            this.mboundView12.setOnClickListener(mCallback24);
            this.mboundView15.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            // The favorite, keep-screen-on and play-mode buttons get their images through
            // AppBinderAdapter.setSrcCompat, while btnPlayPause below uses setImageResource
            // directly.
            snow.music.databinding.AppBinderAdapter.setSrcCompat(this.btnFavorite, playerStateViewModelFavoriteDrawableGetValue1);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            snow.music.databinding.AppBinderAdapter.setSrcCompat(this.btnKeepScreenOn, playerStateViewModelKeepScreenOnDrawableGetValue1);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            snow.music.databinding.AppBinderAdapter.setSrcCompat(this.btnPlayMode, playerStateViewModelPlayModeDrawableGetValue1);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            this.btnPlayPause.setImageResource(playerStateViewModelPlayPauseDrawableGetValue1);
        }
        // The maximum is applied before the progress because SeekBar clamps progress to its range.
        // If a pass brings duration 200000 and progress 90000 while the old maximum was 0, setting
        // the maximum first lets 90000 stick instead of being clamped to 0.
        if ((dirtyFlags & 0x52000L) != 0) {
            this.sbPlay.setMax(playerViewModelDurationGetValue1);
        }
        if ((dirtyFlags & 0x50800L) != 0) {
            // The library adapter sets the progress only when it differs from the bar's current
            // value, which ends the echo that the inverse listener's write-back starts.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbPlay, playerViewModelPlayProgressGetValue1);
        }
        if ((dirtyFlags & 0x50000L) != 0) {
            // The inverse listener is always installed, even when the touch listeners are null for
            // a missing model, so position changes still reach onChange and are dropped there.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbPlay, playerViewModelOnStartTrackingTouch, playerViewModelOnStopTrackingTouch, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, sbPlayProgressAttrChanged);
        }
        if ((dirtyFlags & 0x50008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, playerViewModelArtistGetValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorMessage, playerStateViewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            // The LiveData holds a View visibility constant that is passed through unchanged.
            this.tvErrorMessage.setVisibility(playerStateViewModelErrorMessageVisibilityGetValue1);
        }
        if ((dirtyFlags & 0x54000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNextSong, playerViewModelGetNextSongGetValue);
        }
        if ((dirtyFlags & 0x50400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSleepTimerProgress, playerViewModelTextSleepTimerProgressGetValue);
        }
        if ((dirtyFlags & 0x50040L) != 0) {
            // GONE rather than INVISIBLE, so the timer text takes no space while the timer is
            // stopped.
            this.tvSleepTimerProgress.setVisibility(playerViewModelSleepTimerStartedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextDuration, playerViewModelTextDurationGetValue);
        }
        if ((dirtyFlags & 0x50010L) != 0) {
            // Receives the Float's string form computed above, or null when no speed is available.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextNowSpeed, playerViewModelSpeedToString);
        }
        if ((dirtyFlags & 0x51000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextProgress, playerViewModelTextPlayProgressGetValue);
        }
        if ((dirtyFlags & 0x50004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, playerViewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current model field and ignores the click when it is null, so clicks
        // before binding or after a model is cleared do nothing.
        switch(sourceId) {
            // Source id 1 comes from btnPlayMode through mCallback22.
            case 1: {
                // localize variables for thread safety
                snow.music.activity.player.PlayerStateViewModel playerStateViewModel = mPlayerStateViewModel;
                boolean playerStateViewModelJavaLangObjectNull = false;

                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {

                    playerStateViewModel.switchPlayMode();
                }
                break;
            }
            // Source id 2 comes from btnKeepScreenOn through mCallback23.
            case 2: {
                // localize variables for thread safety
                snow.music.activity.player.PlayerStateViewModel playerStateViewModel = mPlayerStateViewModel;
                boolean playerStateViewModelJavaLangObjectNull = false;

                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {

                    playerStateViewModel.toggleKeepScreenOn();
                }
                break;
            }
            // Source id 3 comes from mboundView12 through mCallback24 and goes to the
            // PlayerViewModel, not the state model.
            case 3: {
                // localize variables for thread safety
                snow.player.lifecycle.PlayerViewModel playerViewModel = mPlayerViewModel;
                boolean playerViewModelJavaLangObjectNull = false;

                playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
                if (playerViewModelJavaLangObjectNull) {

                    playerViewModel.rewind();
                }
                break;
            }
            // Source id 4 comes from mboundView15 through mCallback25.
            case 4: {
                // localize variables for thread safety
                snow.player.lifecycle.PlayerViewModel playerViewModel = mPlayerViewModel;
                boolean playerViewModelJavaLangObjectNull = false;

                playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
                if (playerViewModelJavaLangObjectNull) {

                    playerViewModel.fastForward();
                }
                break;
            }
            // Source id 5 comes from btnFavorite through mCallback26.
            case 5: {
                // localize variables for thread safety
                snow.music.activity.player.PlayerStateViewModel playerStateViewModel = mPlayerStateViewModel;
                boolean playerStateViewModelJavaLangObjectNull = false;

                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {

                    playerStateViewModel.togglePlayingMusicFavorite();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; replaced on each rebuild by setValue.
         */
        private PlayerStateViewModel value;
        /**
         * Returning null for a null model makes the binding install no listener at all, so onClick
         * never runs with a null target through this binding.
         */
        public OnClickListenerImpl setValue(PlayerStateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to startEqualizerActivity, unlike the numbered callbacks,
            // which call their model methods without arguments.
            this.value.startEqualizerActivity(arg0); 
        }
    }
    /**
     * Forwards the start of a seek-bar drag to the PlayerViewModel bound at the last rebuild.
     */
    public static class OnStartTrackingTouchImpl implements SeekBarBindingAdapter.OnStartTrackingTouch
    {
          private snow.player.lifecycle.PlayerViewModel value;
          /**
           * Returns null for a null model so that no start listener is attached to sbPlay.
           */
          public OnStartTrackingTouchImpl setValue(snow.player.lifecycle.PlayerViewModel value) {
                this.value = value;
                return value == null ? null : this;
          }
          @Override
          public void onStartTrackingTouch(android.widget.SeekBar arg0) { 
              this.value.onStartTrackingTouch(arg0); 
          }
    }
    /**
     * Forwards the end of a seek-bar drag to the same PlayerViewModel as the start listener.
     */
    public static class OnStopTrackingTouchImpl implements SeekBarBindingAdapter.OnStopTrackingTouch
    {
          private snow.player.lifecycle.PlayerViewModel value;
          /**
           * Returns null for a null model so that no stop listener is attached to sbPlay.
           */
          public OnStopTrackingTouchImpl setValue(snow.player.lifecycle.PlayerViewModel value) {
                this.value = value;
                return value == null ? null : this;
          }
          @Override
          public void onStopTrackingTouch(android.widget.SeekBar arg0) { 
              // Passes the SeekBar itself, so the model can read the final position from it.
              this.value.onStopTrackingTouch(arg0); 
          }
    }
}
