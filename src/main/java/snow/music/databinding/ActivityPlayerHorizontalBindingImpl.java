/*
 * Binds a horizontal player screen layout to two view models using the androidx data binding base
 * class: PlayerViewModel supplies playback text, duration, progress and sleep timer state, and
 * PlayerStateViewModel supplies button icons, error text and button actions. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits, reads each affected LiveData, re-registers its observer and pushes the values into
 * the views. Five buttons route clicks through numbered callbacks into _internalCallbackOnClick,
 * the equalizer button and seek bar touches use reusable holder objects, and seek bar drags are
 * written back into playProgress.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import snow.music.R;
import snow.music.activity.player.PlayerStateViewModel;
import snow.player.lifecycle.PlayerViewModel;

/**
 * Also serves as the target of the numbered click listeners built in the constructor: each
 * listener carries a source id and calls back into _internalCallbackOnClick with it, so one switch
 * handles all five buttons.
 */
public class ActivityPlayerHorizontalBindingImpl extends ActivityPlayerHorizontalBinding implements snow.music.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 15 to 39 for views that are reached only by id and take
        // no binding expression; slots 0 to 14 are the views that do have expressions, found
        // through the tags the layout carries for them.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match a bindings[] index read in the constructor, for example slot
        // 15 is cast to the RelativeLayout argument and slot 17 to the HistogramAloneView
        // argument.
        sViewsWithIds.put(R.id.player_musicView_fg, 15);
        sViewsWithIds.put(R.id.play_view_id, 16);
        sViewsWithIds.put(R.id.music, 17);
        sViewsWithIds.put(R.id.ivAlbumIcon, 18);
        sViewsWithIds.put(R.id.LL_top, 19);
        sViewsWithIds.put(R.id.total, 20);
        sViewsWithIds.put(R.id.player_more_setting, 21);
        sViewsWithIds.put(R.id.tvTextNowBalance, 22);
        sViewsWithIds.put(R.id.sb_balance, 23);
        sViewsWithIds.put(R.id.swIsView_player, 24);
        sViewsWithIds.put(R.id.tvTextNowSpeed, 25);
        sViewsWithIds.put(R.id.sb_speed, 26);
        sViewsWithIds.put(R.id.speed1, 27);
        sViewsWithIds.put(R.id.speed2, 28);
        sViewsWithIds.put(R.id.speed3, 29);
        sViewsWithIds.put(R.id.speed4, 30);
        sViewsWithIds.put(R.id.speed5, 31);
        sViewsWithIds.put(R.id.speed6, 32);
        sViewsWithIds.put(R.id.speed7, 33);
        sViewsWithIds.put(R.id.speed8, 34);
        sViewsWithIds.put(R.id.speed9, 35);
        sViewsWithIds.put(R.id.LL_bottom, 36);
        sViewsWithIds.put(R.id.btnSleepTimer, 37);
        sViewsWithIds.put(R.id.btnOptionMenu, 38);
        sViewsWithIds.put(R.id.ib_more, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mPlayerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener;
    /**
     * Created lazily in executeBindings the first time a non-null PlayerViewModel is bound, then
     * reused on later passes with only its stored view model swapped.
     */
    private OnStartTrackingTouchImpl mPlayerViewModelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch;
    private OnStopTrackingTouchImpl mPlayerViewModelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch;
    /**
     * The seek bar in slot 10, held here rather than in the parent binding; it is the one view
     * with a two-way binding.
     */
    @NonNull
    private final android.widget.SeekBar mboundView10;
    @NonNull
    private final android.widget.ImageButton mboundView12;
    @NonNull
    private final android.widget.ImageButton mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * The five click callbacks are final and created once in the constructor; they read the view
     * models only when clicked, so they never need rebuilding when a view model changes.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Reverse half of the seek bar's two-way binding: when the user moves the bar, its current
     * progress is pushed into playerViewModel.playProgress.
     */
    private InverseBindingListener mboundView10androidProgressAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of playerViewModel.playProgress
            //         is playerViewModel.playProgress.setValue((int) callbackArg_0)
            int callbackArg_0 = mboundView10.getProgress();
            // localize variables for thread safety
            // playerViewModel != null
            boolean playerViewModelJavaLangObjectNull = false;
            // playerViewModel.playProgress != null
            boolean playerViewModelPlayProgressJavaLangObjectNull = false;
            // playerViewModel
            PlayerViewModel playerViewModel = mPlayerViewModel;
            // playerViewModel.playProgress
            MutableLiveData<Integer> playerViewModelPlayProgress = null;

            // If either the view model or its playProgress LiveData is missing, the user's seek
            // bar position is dropped without error.
            playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
            if (playerViewModelJavaLangObjectNull) {


                playerViewModelPlayProgress = playerViewModel.getPlayProgress();

                playerViewModelPlayProgressJavaLangObjectNull = (playerViewModelPlayProgress) != (null);
                if (playerViewModelPlayProgressJavaLangObjectNull) {




                    // setValue notifies observers at once, including this binding's own observer
                    // on field 12, which sets flag 0x1000 and schedules a rebind that writes the
                    // same value back into the seek bar.
                    playerViewModelPlayProgress.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };

    // Constructor
    public ActivityPlayerHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the total number of view slots (0 to 39), covering both the tagged views and the
        // id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 tells the base class how many observable local fields to track; ids 0 to 13 are
        // the ids later used with updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 14
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.ImageView) bindings[18]
            , (snow.music.visualizer.view.HistogramAloneView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.SeekBar) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags on the bound views removes the layout tags used only to find them in
        // mapBindings, leaving each view's tag free.
        this.btnEqualizer.setTag(null);
        this.btnFavorite.setTag(null);
        this.btnKeepScreenOn.setTag(null);
        this.btnPlayMode.setTag(null);
        this.btnPlayPause.setTag(null);
        // mboundView0 is the root LinearLayout in slot 0 and takes no expression of its own beyond
        // having its tag cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.SeekBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        this.tvArtist.setTag(null);
        this.tvErrorMessage.setTag(null);
        this.tvSleepTimerProgress.setTag(null);
        this.tvTextDuration.setTag(null);
        this.tvTextProgress.setTag(null);
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new snow.music.generated.callback.OnClickListener(this, 3);
        mCallback12 = new snow.music.generated.callback.OnClickListener(this, 4);
        // Source ids pair with the cases in _internalCallbackOnClick: 1 switches play mode, 2
        // toggles keep screen on, 3 rewinds, 4 fast forwards and 5 toggles favorite;
        // executeBindings decides which button gets which callback.
        mCallback9 = new snow.music.generated.callback.OnClickListener(this, 1);
        mCallback13 = new snow.music.generated.callback.OnClickListener(this, 5);
        mCallback10 = new snow.music.generated.callback.OnClickListener(this, 2);
        // Marks the initial binding so the first executeBindings pass reads every value, registers
        // every observer and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with bit 16 alone, which is enough to redo everything because
                // every mask in executeBindings contains 0x10000; for example 0x14004 & 0x10000 is
                // non-zero, so the duration section runs.
                mDirtyFlags = 0x10000L;
        }
        // Only schedules the pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, so this stays true from a setter or LiveData
            // change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for setting a variable by its numeric binding id; the result tells the caller
     * whether this layout declares that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the PlayerViewModel and id 5 the PlayerStateViewModel; passing an object of the
        // wrong type for either id throws ClassCastException from the cast.
        if (6 == variableId) {
            setPlayerViewModel((PlayerViewModel) variable);
        }
        else if (5 == variableId) {
            setPlayerStateViewModel((PlayerStateViewModel) variable);
        }
        else {
            // Unknown ids change nothing and report false, so a caller can offer the same variable
            // to many bindings.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: the next pass then registers null for each of its LiveData ids, which drops
     * the old observers, and the views fall back to 0, false or null values.
     */
    public void setPlayerViewModel(@Nullable PlayerViewModel PlayerViewModel) {
        this.mPlayerViewModel = PlayerViewModel;
        synchronized(this) {
            // Bit 14 appears in every PlayerViewModel mask (0x14xxx, 0x15000, 0x16000, 0x17a5c),
            // so every value and listener drawn from this view model is reread on the next pass.
            mDirtyFlags |= 0x4000L;
        }
        // Reports the variable change to anyone observing the binding itself, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPlayerStateViewModel(@Nullable PlayerStateViewModel PlayerStateViewModel) {
        this.mPlayerStateViewModel = PlayerStateViewModel;
        synchronized(this) {
            // Bit 15 appears in every PlayerStateViewModel mask (0x18xxx and 0x185a3), so all
            // icons, error text and the equalizer listener are reread.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, matching
        // the flag table at the end of the class; ids outside 0 to 13 fall through and report no
        // change.
        switch (localFieldId) {
            case 0 :
                // The casts match the types registered under each id; ids 10 and 12 are
                // MutableLiveData because errorMessageVisibility and playProgress are held as
                // mutable values.
                return onChangePlayerStateViewModelKeepScreenOnDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePlayerStateViewModelFavoriteDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangePlayerViewModelDuration((LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePlayerViewModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePlayerViewModelArtist((LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePlayerStateViewModelPlayModeDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangePlayerViewModelSleepTimerStarted((LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePlayerStateViewModelErrorMessage((LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePlayerStateViewModelPlayPauseDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangePlayerViewModelTextDuration((LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangePlayerStateViewModelErrorMessageVisibility((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangePlayerViewModelTextSleepTimerProgress((LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangePlayerViewModelPlayProgress((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangePlayerViewModelTextPlayProgress((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * For a LiveData, fieldId 0 means the whole value changed; any other fieldId leaves the flags
     * alone and returns false. A true result reports that the binding is now dirty and needs a
     * rebind.
     */
    private boolean onChangePlayerStateViewModelKeepScreenOnDrawable(LiveData<java.lang.Integer> PlayerStateViewModelKeepScreenOnDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Each handler sets bit 1 << localFieldId; here id 0 sets 0x1, which the masks
                    // 0x18001 and 0x185a3 pick up.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateViewModelFavoriteDrawable(LiveData<java.lang.Integer> PlayerStateViewModelFavoriteDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 1 sets 0x2, so on the next pass only the favorite drawable section and
                    // btnFavorite's image are redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelDuration(LiveData<java.lang.Integer> PlayerViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 2 sets 0x4; the pass then rereads duration and resets the seek bar's
                    // maximum.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelTitle(LiveData<java.lang.String> PlayerViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 3 sets 0x8, covered by mask 0x14008 for both the read and tvTitle's text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelArtist(LiveData<java.lang.String> PlayerViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 4 sets 0x10, which reruns only the artist read and tvArtist's text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateViewModelPlayModeDrawable(LiveData<java.lang.Integer> PlayerStateViewModelPlayModeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 5 sets 0x20, rereading the play mode icon for btnPlayMode.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelSleepTimerStarted(LiveData<java.lang.Boolean> PlayerViewModelSleepTimerStarted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 6 sets 0x40, which updates both the sleep timer label's visibility and
                    // nothing else.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateViewModelErrorMessage(LiveData<java.lang.String> PlayerStateViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 7 sets 0x80 for the error text.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateViewModelPlayPauseDrawable(LiveData<java.lang.Integer> PlayerStateViewModelPlayPauseDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 8 sets 0x100 for the play or pause icon.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelTextDuration(LiveData<java.lang.String> PlayerViewModelTextDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 9 sets 0x200 for tvTextDuration.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateViewModelErrorMessageVisibility(MutableLiveData<java.lang.Integer> PlayerStateViewModelErrorMessageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 10 sets 0x400 for tvErrorMessage's visibility, kept separate from the
                    // text bit 0x80 so either can change alone.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelTextSleepTimerProgress(LiveData<java.lang.String> PlayerViewModelTextSleepTimerProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 11 sets 0x800 for the sleep timer countdown text.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelPlayProgress(MutableLiveData<java.lang.Integer> PlayerViewModelPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 12 sets 0x1000; this also fires after the seek bar's inverse listener
                    // writes into playProgress.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelTextPlayProgress(LiveData<java.lang.String> PlayerViewModelTextPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 13 sets 0x2000 for tvTextProgress, separate from the numeric progress bit
                    // 0x1000.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs in two phases: first it reads every value whose flags are set, then it writes to
        // views under the same masks, so a value is applied only when its read section ran.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits in mDirtyFlags and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0 or null; a section that does not run leaves its local at that
        // default, but the matching write is skipped by the same mask.
        int androidxDatabindingViewDataBindingSafeUnboxPlayerViewModelDurationGetValue = 0;
        java.lang.Integer playerStateViewModelPlayPauseDrawableGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelKeepScreenOnDrawableGetValue = 0;
        java.lang.String playerViewModelTextPlayProgressGetValue = null;
        java.lang.Integer playerStateViewModelErrorMessageVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelPlayPauseDrawable = null;
        android.view.View.OnClickListener playerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerViewModelDuration = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTextDuration = null;
        int androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelErrorMessageVisibilityGetValue = 0;
        java.lang.Integer playerViewModelPlayProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelArtist = null;
        PlayerViewModel playerViewModel = mPlayerViewModel;
        java.lang.String playerViewModelTextSleepTimerProgressGetValue = null;
        java.lang.Boolean playerViewModelSleepTimerStartedGetValue = null;
        java.lang.Integer playerStateViewModelFavoriteDrawableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTextSleepTimerProgress = null;
        java.lang.String playerViewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerStateViewModelErrorMessage = null;
        java.lang.Integer playerViewModelDurationGetValue = null;
        java.lang.String playerViewModelArtistGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelKeepScreenOnDrawable = null;
        java.lang.Integer playerStateViewModelKeepScreenOnDrawableGetValue = null;
        java.lang.String playerStateViewModelErrorMessageGetValue = null;
        java.lang.String playerViewModelTextDurationGetValue = null;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch playerViewModelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = null;
        int playerStateViewModelPlayModeDrawableViewDataBindingSafeUnboxPlayerStateViewModelPlayModeDrawableInt0 = 0;
        PlayerStateViewModel playerStateViewModel = mPlayerStateViewModel;
        java.lang.Integer playerStateViewModelPlayModeDrawableGetValue = null;
        int playerViewModelSleepTimerStartedViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelPlayModeDrawableGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelPlayPauseDrawableGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> playerViewModelSleepTimerStarted = null;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch playerViewModelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelPlayModeDrawable = null;
        int androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelFavoriteDrawableGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> playerStateViewModelErrorMessageVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelFavoriteDrawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> playerViewModelPlayProgress = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTextPlayProgress = null;
        int androidxDatabindingViewDataBindingSafeUnboxPlayerViewModelPlayProgressGetValue = 0;
        int playerViewModelPlayProgressViewDataBindingSafeUnboxPlayerViewModelPlayProgressInt0 = 0;

        // 0x17a5c is the union of every PlayerViewModel section mask (bits 2, 3, 4, 6, 9, 11, 12,
        // 13, 14 and 16), so the whole block is skipped when only PlayerStateViewModel values
        // changed.
        if ((dirtyFlags & 0x17a5cL) != 0) {


            // Only a new PlayerViewModel or the initial binding reaches here, because the touch
            // listeners depend on which view model is bound, not on any of its LiveData values.
            if ((dirtyFlags & 0x14000L) != 0) {

                    // With no view model both listener locals stay null, and the seek bar is later
                    // given null start and stop handlers.
                    if (playerViewModel != null) {
                        // read playerViewModel::onStartTrackingTouch
                        playerViewModelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = (((mPlayerViewModelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch == null) ? (mPlayerViewModelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = new OnStartTrackingTouchImpl()) : mPlayerViewModelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch).setValue(playerViewModel));
                        // read playerViewModel::onStopTrackingTouch
                        playerViewModelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = (((mPlayerViewModelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch == null) ? (mPlayerViewModelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = new OnStopTrackingTouchImpl()) : mPlayerViewModelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch).setValue(playerViewModel));
                    }
            }
            // The read and the later setMax share mask 0x14004, so a new duration value or a new
            // view model refreshes the maximum.
            if ((dirtyFlags & 0x14004L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.duration
                        playerViewModelDuration = playerViewModel.getDuration();
                    }
                    // Called even when the LiveData is null: registering null under id 2 removes
                    // any observer left on a previous view model's duration.
                    updateLiveDataRegistration(2, playerViewModelDuration);


                    if (playerViewModelDuration != null) {
                        // read playerViewModel.duration.getValue()
                        playerViewModelDurationGetValue = playerViewModelDuration.getValue();
                    }


                    // safeUnbox turns a null Integer into 0, so a missing view model or an empty
                    // duration gives the seek bar a maximum of 0.
                    androidxDatabindingViewDataBindingSafeUnboxPlayerViewModelDurationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerViewModelDurationGetValue);
            }
            if ((dirtyFlags & 0x14008L) != 0) {

                    // Title is a plain string; a null view model or an unset LiveData leaves it
                    // null for tvTitle.
                    if (playerViewModel != null) {
                        // read playerViewModel.title
                        playerViewModelTitle = playerViewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, playerViewModelTitle);


                    if (playerViewModelTitle != null) {
                        // read playerViewModel.title.getValue()
                        playerViewModelTitleGetValue = playerViewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x14010L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.artist
                        playerViewModelArtist = playerViewModel.getArtist();
                    }
                    // Registering under id 4 ties later artist changes to
                    // onChangePlayerViewModelArtist and flag 0x10.
                    updateLiveDataRegistration(4, playerViewModelArtist);


                    if (playerViewModelArtist != null) {
                        // read playerViewModel.artist.getValue()
                        playerViewModelArtistGetValue = playerViewModelArtist.getValue();
                    }
            }
            if ((dirtyFlags & 0x14040L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.sleepTimerStarted
                        playerViewModelSleepTimerStarted = playerViewModel.getSleepTimerStarted();
                    }
                    // Registration id 6 must match the case 6 handler in onFieldChange, which sets
                    // 0x40 and reruns this section.
                    updateLiveDataRegistration(6, playerViewModelSleepTimerStarted);


                    if (playerViewModelSleepTimerStarted != null) {
                        // read playerViewModel.sleepTimerStarted.getValue()
                        playerViewModelSleepTimerStartedGetValue = playerViewModelSleepTimerStarted.getValue();
                    }


                    // A null Boolean unboxes to false, so with no view model or no value yet the
                    // sleep timer label gets View.GONE; only a true value gives View.VISIBLE.
                    boolean playerViewModelSleepTimerStartedViewDataBindingSafeUnboxPlayerViewModelSleepTimerStartedBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(playerViewModelSleepTimerStartedGetValue);
                if((dirtyFlags & 0x14040L) != 0) {
                    if(playerViewModelSleepTimerStartedViewDataBindingSafeUnboxPlayerViewModelSleepTimerStartedBoolean0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read (playerViewModel.sleepTimerStarted) ? (View.VISIBLE) : (View.GONE)
                    playerViewModelSleepTimerStartedViewVISIBLEViewGONE = ((playerViewModelSleepTimerStartedViewDataBindingSafeUnboxPlayerViewModelSleepTimerStartedBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x14200L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.textDuration
                        playerViewModelTextDuration = playerViewModel.getTextDuration();
                    }
                    // Text for the total duration comes straight from the view model as a
                    // formatted string; this class does no formatting.
                    updateLiveDataRegistration(9, playerViewModelTextDuration);


                    if (playerViewModelTextDuration != null) {
                        // read playerViewModel.textDuration.getValue()
                        playerViewModelTextDurationGetValue = playerViewModelTextDuration.getValue();
                    }
            }
            if ((dirtyFlags & 0x14800L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.textSleepTimerProgress
                        playerViewModelTextSleepTimerProgress = playerViewModel.getTextSleepTimerProgress();
                    }
                    // Id 11 keeps the countdown text updating while the sleep timer runs,
                    // independent of the visibility read under id 6.
                    updateLiveDataRegistration(11, playerViewModelTextSleepTimerProgress);


                    if (playerViewModelTextSleepTimerProgress != null) {
                        // read playerViewModel.textSleepTimerProgress.getValue()
                        playerViewModelTextSleepTimerProgressGetValue = playerViewModelTextSleepTimerProgress.getValue();
                    }
            }
            // Mask 0x15000 covers bit 12 plus the view model and initial bits, matching the
            // setProgress write below.
            if ((dirtyFlags & 0x15000L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.playProgress
                        playerViewModelPlayProgress = playerViewModel.getPlayProgress();
                    }
                    // The observer registered here is the one notified when the seek bar's inverse
                    // listener calls setValue on this same LiveData.
                    updateLiveDataRegistration(12, playerViewModelPlayProgress);


                    if (playerViewModelPlayProgress != null) {
                        // read playerViewModel.playProgress.getValue()
                        playerViewModelPlayProgressGetValue = playerViewModelPlayProgress.getValue();
                    }


                    // A null progress becomes 0, so the seek bar rests at its start when there is
                    // no value.
                    playerViewModelPlayProgressViewDataBindingSafeUnboxPlayerViewModelPlayProgressInt0 = androidx.databinding.ViewDataBinding.safeUnbox(playerViewModelPlayProgressGetValue);


                    androidxDatabindingViewDataBindingSafeUnboxPlayerViewModelPlayProgressGetValue = playerViewModelPlayProgressViewDataBindingSafeUnboxPlayerViewModelPlayProgressInt0;
            }
            if ((dirtyFlags & 0x16000L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.textPlayProgress
                        playerViewModelTextPlayProgress = playerViewModel.getTextPlayProgress();
                    }
                    // Id 13 is separate from id 12, so the text position and the numeric progress
                    // are observed and refreshed independently.
                    updateLiveDataRegistration(13, playerViewModelTextPlayProgress);


                    if (playerViewModelTextPlayProgress != null) {
                        // read playerViewModel.textPlayProgress.getValue()
                        playerViewModelTextPlayProgressGetValue = playerViewModelTextPlayProgress.getValue();
                    }
            }
        }
        // 0x185a3 is the union of every PlayerStateViewModel mask (bits 0, 1, 5, 7, 8, 10, 15 and
        // 16), letting PlayerViewModel-only changes skip this block.
        if ((dirtyFlags & 0x185a3L) != 0) {


            // Like the seek bar listeners, the equalizer listener depends only on which state view
            // model is bound, so its LiveData bits are not part of this mask.
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (playerStateViewModel != null) {
                        // read PlayerStateViewModel::startEqualizerActivity
                        playerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener = (((mPlayerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener == null) ? (mPlayerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener).setValue(playerStateViewModel));
                    }
            }
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (playerStateViewModel != null) {
                        // read PlayerStateViewModel.keepScreenOnDrawable
                        playerStateViewModelKeepScreenOnDrawable = playerStateViewModel.getKeepScreenOnDrawable();
                    }
                    // Id 0 links future keepScreenOnDrawable changes to flag 0x1; passing null
                    // clears an old registration.
                    updateLiveDataRegistration(0, playerStateViewModelKeepScreenOnDrawable);


                    if (playerStateViewModelKeepScreenOnDrawable != null) {
                        // read PlayerStateViewModel.keepScreenOnDrawable.getValue()
                        playerStateViewModelKeepScreenOnDrawableGetValue = playerStateViewModelKeepScreenOnDrawable.getValue();
                    }


                    // A null drawable id becomes 0, which is what btnKeepScreenOn receives when
                    // nothing is bound.
                    androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelKeepScreenOnDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelKeepScreenOnDrawableGetValue);
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (playerStateViewModel != null) {
                        // read PlayerStateViewModel.favoriteDrawable
                        playerStateViewModelFavoriteDrawable = playerStateViewModel.getFavoriteDrawable();
                    }
                    updateLiveDataRegistration(1, playerStateViewModelFavoriteDrawable);


                    if (playerStateViewModelFavoriteDrawable != null) {
                        // read PlayerStateViewModel.favoriteDrawable.getValue()
                        playerStateViewModelFavoriteDrawableGetValue = playerStateViewModelFavoriteDrawable.getValue();
                    }


                    // Same null-to-0 rule as above, applied to the favorite icon.
                    androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelFavoriteDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelFavoriteDrawableGetValue);
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (playerStateViewModel != null) {
                        // read PlayerStateViewModel.playModeDrawable
                        playerStateViewModelPlayModeDrawable = playerStateViewModel.getPlayModeDrawable();
                    }
                    // Id 5 ties play mode icon updates to flag 0x20.
                    updateLiveDataRegistration(5, playerStateViewModelPlayModeDrawable);


                    // read PlayerStateViewModel.playModeDrawable != null

                    if ((playerStateViewModelPlayModeDrawable) != (null)) {
                        // read PlayerStateViewModel.playModeDrawable.getValue()
                        playerStateViewModelPlayModeDrawableGetValue = playerStateViewModelPlayModeDrawable.getValue();
                    }


                    playerStateViewModelPlayModeDrawableViewDataBindingSafeUnboxPlayerStateViewModelPlayModeDrawableInt0 = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelPlayModeDrawableGetValue);


                    // Both play mode locals hold the same unboxed int; only the second one is
                    // passed to btnPlayMode.
                    androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelPlayModeDrawableGetValue = playerStateViewModelPlayModeDrawableViewDataBindingSafeUnboxPlayerStateViewModelPlayModeDrawableInt0;
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (playerStateViewModel != null) {
                        // read PlayerStateViewModel.errorMessage
                        playerStateViewModelErrorMessage = playerStateViewModel.getErrorMessage();
                    }
                    // Error text is left as a possibly null string for tvErrorMessage; visibility
                    // is read separately under id 10.
                    updateLiveDataRegistration(7, playerStateViewModelErrorMessage);


                    if (playerStateViewModelErrorMessage != null) {
                        // read PlayerStateViewModel.errorMessage.getValue()
                        playerStateViewModelErrorMessageGetValue = playerStateViewModelErrorMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (playerStateViewModel != null) {
                        // read PlayerStateViewModel.playPauseDrawable
                        playerStateViewModelPlayPauseDrawable = playerStateViewModel.getPlayPauseDrawable();
                    }
                    updateLiveDataRegistration(8, playerStateViewModelPlayPauseDrawable);


                    if (playerStateViewModelPlayPauseDrawable != null) {
                        // read PlayerStateViewModel.playPauseDrawable.getValue()
                        playerStateViewModelPlayPauseDrawableGetValue = playerStateViewModelPlayPauseDrawable.getValue();
                    }


                    // A null play or pause drawable becomes 0 before being passed to
                    // setImageResource.
                    androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelPlayPauseDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelPlayPauseDrawableGetValue);
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (playerStateViewModel != null) {
                        // read PlayerStateViewModel.errorMessageVisibility
                        playerStateViewModelErrorMessageVisibility = playerStateViewModel.getErrorMessageVisibility();
                    }
                    updateLiveDataRegistration(10, playerStateViewModelErrorMessageVisibility);


                    if (playerStateViewModelErrorMessageVisibility != null) {
                        // read PlayerStateViewModel.errorMessageVisibility.getValue()
                        playerStateViewModelErrorMessageVisibilityGetValue = playerStateViewModelErrorMessageVisibility.getValue();
                    }


                    // A null visibility unboxes to 0, which equals View.VISIBLE, so an unset
                    // errorMessageVisibility shows tvErrorMessage rather than hiding it.
                    androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelErrorMessageVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelErrorMessageVisibilityGetValue);
            }
        }
        // With no state view model the local is null here, so any earlier equalizer listener is
        // removed from btnEqualizer.
        if ((dirtyFlags & 0x18000L) != 0) {

            this.btnEqualizer.setOnClickListener(playerStateViewModelStartEqualizerActivityAndroidViewViewOnClickListener);
        }
        // Click callbacks are attached only on the initial binding (bit 16); they look up the view
        // models at click time, so view model swaps need no reattachment.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.btnFavorite.setOnClickListener(mCallback13);
            this.btnKeepScreenOn.setOnClickListener(mCallback10);
            this.btnPlayMode.setOnClickListener(mCallback9);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView8.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // Passes the favorite drawable resource id, 0 when unset, to
            // AppBinderAdapter.setSrcCompat, which applies it to btnFavorite.
            AppBinderAdapter.setSrcCompat(this.btnFavorite, androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelFavoriteDrawableGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            AppBinderAdapter.setSrcCompat(this.btnKeepScreenOn, androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelKeepScreenOnDrawableGetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            // Mask 0x18020 covers play mode changes, a new state view model and the initial pass.
            AppBinderAdapter.setSrcCompat(this.btnPlayMode, androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelPlayModeDrawableGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // Unlike the other icon buttons, play or pause uses ImageView.setImageResource
            // directly with the unboxed id.
            this.btnPlayPause.setImageResource(androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelPlayPauseDrawableGetValue);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            // The maximum is written before setProgress below, so on a pass that sets both, a
            // progress above the old maximum is not clamped to it; for example duration 240000
            // with progress 120000 keeps 120000.
            this.mboundView10.setMax(androidxDatabindingViewDataBindingSafeUnboxPlayerViewModelDurationGetValue);
        }
        if ((dirtyFlags & 0x15000L) != 0) {

            // Runs for a new playProgress value, a new view model or the initial pass.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.mboundView10, androidxDatabindingViewDataBindingSafeUnboxPlayerViewModelPlayProgressGetValue);
        }
        if ((dirtyFlags & 0x14000L) != 0) {

            // Installs one combined listener: touch start and stop go to the view model holders,
            // progress changes have no handler, and the inverse listener copies the bar's progress
            // back into playProgress.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView10, playerViewModelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch, playerViewModelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, mboundView10androidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x14010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, playerViewModelArtistGetValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorMessage, playerStateViewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // The visibility int goes straight to setVisibility, so the view model must supply one
            // of View.VISIBLE, View.INVISIBLE or View.GONE.
            this.tvErrorMessage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPlayerStateViewModelErrorMessageVisibilityGetValue);
        }
        if ((dirtyFlags & 0x14800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSleepTimerProgress, playerViewModelTextSleepTimerProgressGetValue);
        }
        if ((dirtyFlags & 0x14040L) != 0) {

            // Uses the value chosen from sleepTimerStarted, so the countdown text is hidden
            // whenever the timer is off or unknown.
            this.tvSleepTimerProgress.setVisibility(playerViewModelSleepTimerStartedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextDuration, playerViewModelTextDurationGetValue);
        }
        if ((dirtyFlags & 0x16000L) != 0) {

            // Shows the formatted current position; the numeric progress on the seek bar is
            // handled separately.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextProgress, playerViewModelTextPlayProgressGetValue);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, playerViewModelTitleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // PlayerStateViewModel != null
        boolean playerStateViewModelJavaLangObjectNull = false;
        // playerViewModel
        PlayerViewModel playerViewModel = mPlayerViewModel;
        // playerViewModel != null
        boolean playerViewModelJavaLangObjectNull = false;
        // PlayerStateViewModel
        PlayerStateViewModel playerStateViewModel = mPlayerStateViewModel;
        // The view models are copied into locals first so each null check and the call that
        // follows use the same reference; a click with no matching view model bound is ignored.
        switch(sourceId) {
            // Source 1 is btnPlayMode's callback and asks the state view model to change play
            // mode.
            case 1: {
                // PlayerStateViewModel != null
                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {
                    // PlayerStateViewModel
                    playerStateViewModel.switchPlayMode();
                }
                break;
            }
            // Source 5 comes from btnFavorite.
            case 5: {

                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {


                    playerStateViewModel.togglePlayingMusicFavorite();
                }
                break;
            }
            // Source 2 comes from btnKeepScreenOn.
            case 2: {
                // PlayerStateViewModel != null
                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {
                    // PlayerStateViewModel
                    playerStateViewModel.toggleKeepScreenOn();
                }
                break;
            }
            // Source 3 comes from mboundView8 and uses PlayerViewModel, not the state view model.
            case 3: {

                playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
                if (playerViewModelJavaLangObjectNull) {


                    playerViewModel.rewind();
                }
                break;
            }
            // Source 4 comes from mboundView12 and also uses PlayerViewModel.
            case 4: {

                playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
                if (playerViewModelJavaLangObjectNull) {




                    playerViewModel.fastForward();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the state view model that receives equalizer clicks; one instance lives in the
         * binding and is re-pointed on each pass where a state view model is bound.
         */
        private PlayerStateViewModel value;
        public OnClickListenerImpl setValue(PlayerStateViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Not guarded against null: this runs only while the holder is attached, and
            // executeBindings attaches it only after giving it a non-null view model.
            this.value.startEqualizerActivity(arg0); 
        }
    }public static class OnStartTrackingTouchImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch{
        /**
         * Same pattern as OnClickListenerImpl, forwarding the start of a seek bar drag to
         * PlayerViewModel.
         */
        private PlayerViewModel value;
        public OnStartTrackingTouchImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onStartTrackingTouch(android.widget.SeekBar arg0) {
            // Relies on the holder being attached only while value is non-null, as ensured by the
            // null check before setValue in executeBindings.
            this.value.onStartTrackingTouch(arg0); 
        }
    }public static class OnStopTrackingTouchImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch{
        /**
         * Forwards the end of a seek bar drag; paired with the start holder so both reach the same
         * view model.
         */
        private PlayerViewModel value;
        public OnStopTrackingTouchImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onStopTrackingTouch(android.widget.SeekBar arg0) {
            // Called once when the user lifts a finger from the bar; the bar's final position has
            // already gone into playProgress through the inverse listener.
            this.value.onStopTrackingTouch(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PlayerStateViewModel.keepScreenOnDrawable
        flag 1 (0x2L): PlayerStateViewModel.favoriteDrawable
        flag 2 (0x4L): playerViewModel.duration
        flag 3 (0x8L): playerViewModel.title
        flag 4 (0x10L): playerViewModel.artist
        flag 5 (0x20L): PlayerStateViewModel.playModeDrawable
        flag 6 (0x40L): playerViewModel.sleepTimerStarted
        flag 7 (0x80L): PlayerStateViewModel.errorMessage
        flag 8 (0x100L): PlayerStateViewModel.playPauseDrawable
        flag 9 (0x200L): playerViewModel.textDuration
        flag 10 (0x400L): PlayerStateViewModel.errorMessageVisibility
        flag 11 (0x800L): playerViewModel.textSleepTimerProgress
        flag 12 (0x1000L): playerViewModel.playProgress
        flag 13 (0x2000L): playerViewModel.textPlayProgress
        flag 14 (0x4000L): playerViewModel
        flag 15 (0x8000L): PlayerStateViewModel
        flag 16 (0x10000L): initial binding
        flag 17 (0x20000L): IF (playerViewModel.sleepTimerStarted) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): IF (playerViewModel.sleepTimerStarted) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
