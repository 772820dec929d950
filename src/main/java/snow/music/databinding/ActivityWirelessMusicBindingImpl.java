/*
 * Binds a music playback screen to two view models: a PlayerViewModel for title, artist, timing
 * text, speed and seek-bar values, and a PlayerStateOnlineViewModel for the keep-screen-on,
 * play-mode and play/pause icons and the equalizer button. Setting either view model, or any
 * observed LiveData changing, sets bits in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits and pushes only the affected values into the views. Button clicks
 * come back through _internalCallbackOnClick by source id, and seek-bar drags are written back
 * into the play-progress LiveData. mDirtyFlags is the shared state, and every read or write of it
 * happens under synchronized(this).
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import snow.music.R;
import snow.music.generated.callback.OnClickListener;

/**
 * 播放音乐界面的DataBinding映射类
 */
public class ActivityWirelessMusicBindingImpl extends ActivityWirelessMusicBinding implements OnClickListener.Listener {

    /**
     * Passed to mapBindings as the included-layout table; it stays null, so no included layouts
     * are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that are found by id rather than
     * through a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout from slot 0, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Button from slot 11; its click listener is fastForwardCallback, which reaches
     * viewModel.fastForward().
     */
    @NonNull
    private final android.widget.ImageButton mboundView11;
    /**
     * Button from slot 8; its click listener is rewindCallback, which reaches viewModel.rewind().
     */
    @NonNull
    private final android.widget.ImageButton mboundView8;
    // Writes the SeekBar progress back into viewModel.getPlayProgress()
    private InverseBindingListener sbPlayProgressChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The position the user has just dragged the seek bar to; this listener is the reverse
            // path that carries the view's value back into the model.
            int progressSeekBar = sbPlay.getProgress();
            // localize variables for thread safety
            snow.player.lifecycle.PlayerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPlayProgress()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayProgress = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            // With no PlayerViewModel bound, the drag is not written anywhere and the bar keeps
            // its position.
            if (viewModelJavaLangObjectNull) {
                viewModelPlayProgress = viewModel.getPlayProgress();
                // viewModel.getPlayProgress() != null
                boolean viewModelPlayProgressJavaLangObjectNull = false;

                viewModelPlayProgressJavaLangObjectNull = (viewModelPlayProgress) != (null);
                // A view model whose getPlayProgress() returns null is skipped in the same way.
                if (viewModelPlayProgressJavaLangObjectNull) {
                    // Writing here makes the LiveData observed as local field 9 fire. That sets
                    // bit 0x200, so the next pass pushes the same value back through setProgress.
                    // For example, a drag to 42 stores 42 and the rebind sets the bar to 42.
                    viewModelPlayProgress.setValue(((int) (progressSeekBar)));
                }
            }
        }
    };
    /**
     * Each of these seven listeners wraps this binding with a source id from 1 to 7. The id picks
     * the case in _internalCallbackOnClick, and that case reads the current view model at click
     * time.
     */
    private final View.OnClickListener previousCallback;
    private final View.OnClickListener playModeCallback;
    private final View.OnClickListener playPauseCallback;
    private final View.OnClickListener rewindCallback;
    private final View.OnClickListener fastForwardCallback;
    private final View.OnClickListener nextCallback;
    private final View.OnClickListener keepScreenOnCallback;
    /**
     * Created on first use in executeBindings and then reused. Each pass re-points it at the
     * current PlayerStateOnlineViewModel instead of creating a new listener.
     */
    @Nullable
    private OnClickListenerImpl mOnClickListenerImpl;
    /**
     * Reused like mOnClickListenerImpl; it forwards start-of-drag events to the current
     * PlayerViewModel.
     */
    @Nullable
    private OnStartTrackingTouchImpl mOnStartTrackingTouchImpl;
    /**
     * Forwards end-of-drag events to the current PlayerViewModel; it is paired with
     * mOnStartTrackingTouchImpl and set on the bar in the same call.
     */
    @Nullable
    private OnStopTrackingTouchImpl mOnStopTrackingTouchImpl;
    /**
     * Bit layout: 0x1 through 0x400 each mark one observed LiveData, in local field order 0 to 10.
     * 0x800 marks a new PlayerStateOnlineViewModel, 0x1000 marks a new PlayerViewModel, and 0x2000
     * asks for a full refresh. The initial -1 is replaced by invalidateAll() in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 15 to 36 are filled by id lookup. Slots 0 to 14 are the views that receive bound
        // values, and they are cleared of tags after capture.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LL_top, 15);
        sViewsWithIds.put(R.id.btnSetPlaylist, 16);
        sViewsWithIds.put(R.id.tvTotal, 17);
        sViewsWithIds.put(R.id.music_foreign, 18);
        sViewsWithIds.put(R.id.ivAlbumIcon, 19);
        sViewsWithIds.put(R.id.player_more_setting, 20);
        sViewsWithIds.put(R.id.swIsView_player, 21);
        sViewsWithIds.put(R.id.sb_speed, 22);
        sViewsWithIds.put(R.id.speed1, 23);
        sViewsWithIds.put(R.id.speed2, 24);
        sViewsWithIds.put(R.id.speed3, 25);
        sViewsWithIds.put(R.id.speed4, 26);
        sViewsWithIds.put(R.id.speed5, 27);
        sViewsWithIds.put(R.id.speed6, 28);
        sViewsWithIds.put(R.id.speed7, 29);
        sViewsWithIds.put(R.id.speed8, 30);
        sViewsWithIds.put(R.id.speed9, 31);
        sViewsWithIds.put(R.id.LL_bottom, 32);
        sViewsWithIds.put(R.id.btnSleepTimer, 33);
        sViewsWithIds.put(R.id.btnOptionMenu, 34);
        sViewsWithIds.put(R.id.ib_more, 35);
        sViewsWithIds.put(R.id.tvModel, 36);
    }

    /**
     * Receives the 37-slot view array and hands the views the parent class needs to super, cast by
     * slot. It then captures the views this class binds itself and builds the click callbacks.
     */
    private ActivityWirelessMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 equals the number of observed LiveData fields; onFieldChange handles local ids 0
        // to 10.
        super(bindingComponent, root, 11
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[34]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[13]
                , (android.widget.ImageButton) bindings[16]
                , (android.widget.ImageButton) bindings[33]
                , (android.widget.ImageButton) bindings[35]
                , (android.widget.ImageButton) bindings[14]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageView) bindings[19]
                , (snow.music.visualizer.view.HistogramView) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.SeekBar) bindings[7]
                , (android.widget.SeekBar) bindings[22]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.FrameLayout) bindings[26]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[31]
                , (androidx.appcompat.widget.SwitchCompat) bindings[21]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[17]
        );
        // Clearing the tags on each bound view after capture leaves the views with no leftover
        // marker tags.
        this.btnEqualizer.setTag(null);
        this.btnKeepScreenOn.setTag(null);
        this.btnPlayMode.setTag(null);
        this.btnPlayPause.setTag(null);
        this.ibNext.setTag(null);
        this.ibPrevious.setTag(null);
        // Slot 0 is the root layout; the cast would fail if the layout's root were not a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        this.sbPlay.setTag(null);
        this.tvArtist.setTag(null);
        this.tvTextDuration.setTag(null);
        this.tvTextNowSpeed.setTag(null);
        this.tvTextProgress.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        playModeCallback = new OnClickListener(this, 1);
        // The ids are not in declaration order: 1 play mode, 2 keep screen on, 3 rewind, 4 fast
        // forward, 5 previous, 6 play/pause, 7 next. A new button needs an unused id and a
        // matching case in _internalCallbackOnClick.
        previousCallback = new OnClickListener(this, 5);
        keepScreenOnCallback = new OnClickListener(this, 2);
        rewindCallback = new OnClickListener(this, 3);
        nextCallback = new OnClickListener(this, 7);
        playPauseCallback = new OnClickListener(this, 6);
        fastForwardCallback = new OnClickListener(this, 4);
        // Marks everything dirty so the first pass wires all listeners and reads every value, even
        // before any view model is set.
        invalidateAll();
    }

    public ActivityWirelessMusicBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills 37 slots, using the id table for slots 15
        // to 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is 0x2000. It replaces all pending bits rather than adding to them, because
            // each block's mask in executeBindings includes 0x2000, so one full pass covers them
            // all.
            mDirtyFlags = 8192;
        }
        // Only schedules the pass; views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including those left by a LiveData change since the last pass,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 5 selects the player-state view model and 8 the player view model. Any other
        // id returns false so a caller can tell the variable does not belong to this layout.
        if (5 == variableId) {
            setPlayerStateViewModel((snow.music.activity.player.PlayerStateOnlineViewModel) variable);
        } else if (8 == variableId) {
            setViewModel((snow.player.lifecycle.PlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayerStateViewModel(@Nullable snow.music.activity.player.PlayerStateOnlineViewModel PlayerStateViewModel) {
        // The field is stored before the bit is set, so the pass that bit triggers reads the new
        // object.
        this.mPlayerStateViewModel = PlayerStateViewModel;
        synchronized (this) {
            // 0x800 is part of every player-state mask (0x2801, 0x2880, 0x2900, 0x2800), so every
            // icon and the equalizer listener are re-read from the new object.
            mDirtyFlags |= 0x800L;
        }
        // Lets observers of this binding learn that variable 5 changed before the views are
        // refreshed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable snow.player.lifecycle.PlayerViewModel ViewModel) {
        // As with the other setter, the field is stored before the dirty bit is raised.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1000 appears in every mask of the 0x367e block, so every text, the seek bar and
            // the tracking listeners are re-read from the new view model.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observed LiveData by the local field id it was registered under in
        // executeBindings; each handler sets one bit. Unknown ids return false and change nothing.
        switch (localFieldId) {
            case 0:
                return onChangePlayerStateViewModelKeepScreenOnDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelArtist((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelTextDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelTextPlayProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelSpeed((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 7:
                return onChangePlayerStateViewModelPlayModeDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8:
                return onChangePlayerStateViewModelPlayPauseDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9:
                return onChangeViewModelPlayProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10:
                return onChangeViewModelBufferedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts. It sets bit 0x1 so the next pass re-reads the keep-screen-on
     * drawable; any other fieldId returns false with flags untouched.
     */
    private boolean onChangePlayerStateViewModelKeepScreenOnDrawable(androidx.lifecycle.LiveData<java.lang.Integer> PlayerStateViewModelKeepScreenOnDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 lets the next pass refresh only the artist text, because 0x2 passes the 0x367e and
     * 0x3002 tests but fails 0x2981.
     */
    private boolean onChangeViewModelArtist(androidx.lifecycle.LiveData<java.lang.String> ViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 limits the next pass to the duration text.
     */
    private boolean onChangeViewModelTextDuration(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives setMax on the seek bar, not any text.
     */
    private boolean onChangeViewModelDuration(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes only the title text.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes only the elapsed-time text.
     */
    private boolean onChangeViewModelTextPlayProgress(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 makes the next pass re-read the speed and turn it into text again.
     */
    private boolean onChangeViewModelSpeed(androidx.lifecycle.LiveData<java.lang.Float> ViewModelSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 refreshes only the play-mode icon.
     */
    private boolean onChangePlayerStateViewModelPlayModeDrawable(androidx.lifecycle.LiveData<java.lang.Integer> PlayerStateViewModelPlayModeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 refreshes only the play/pause icon, which is set with setImageResource.
     */
    private boolean onChangePlayerStateViewModelPlayPauseDrawable(androidx.lifecycle.LiveData<java.lang.Integer> PlayerStateViewModelPlayPauseDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is also raised by the seek bar's own write-back, so user drags cause a rebind too.
     */
    private boolean onChangeViewModelPlayProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 drives the seek bar's secondary (buffered) progress.
     */
    private boolean onChangeViewModelBufferedProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBufferedProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own pass, instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelKeepScreenOnDrawable = null;
        java.lang.Integer playerStateViewModelKeepScreenOnDrawableGetValue = null;
        int keepScreenOnDrawable = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelPlayModeDrawable = null;
        java.lang.Integer playerStateViewModelPlayModeDrawableGetValue = null;
        int playModeDrawable = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> playerStateViewModelPlayPauseDrawable = null;
        java.lang.Integer playerStateViewModelPlayPauseDrawableGetValue = null;
        int playPauseDrawable = 0;
        android.view.View.OnClickListener playerStateViewModelStartEqualizerActivityOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelArtist = null;
        java.lang.String viewModelArtistGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextDuration = null;
        java.lang.String viewModelTextDurationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDuration = null;
        java.lang.Integer viewModelDurationGetValue = null;
        int viewModelMax = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextPlayProgress = null;
        java.lang.String viewModelTextPlayProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelSpeed = null;
        java.lang.Float viewModelSpeedGetValue = null;
        java.lang.String viewModelSpeedToStringJavaLangString = null;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch viewModelOnStartTrackingTouch = null;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch viewModelOnStopTrackingTouch = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayProgress = null;
        java.lang.Integer viewModelPlayProgressGetValue = null;
        int playProgress = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBufferedProgress = null;
        java.lang.Integer viewModelBufferedProgressGetValue = null;
        int bufferedProgress = 0;
        // The view models are read once into locals, so a setter running during the pass cannot
        // mix old and new objects in one refresh.
        snow.music.activity.player.PlayerStateOnlineViewModel playerStateViewModel = mPlayerStateViewModel;
        snow.player.lifecycle.PlayerViewModel viewModel = mViewModel;

        // 0x2981 is 0x2000, 0x800, 0x100, 0x80 and 0x1, so this block runs only for player-state
        // work. For example, an artist change (0x2) skips it, since 0x2 & 0x2981 is 0.
        if ((dirtyFlags & 0x2981L) != 0) {
            // The keep-screen-on icon is refreshed when its LiveData changed (0x1), the view model
            // was replaced (0x800), or a full refresh was asked for.
            if ((dirtyFlags & 0x2801L) != 0) {
                if (playerStateViewModel != null) {
                    // read playerStateViewModel.getKeepScreenOnDrawable()
                    playerStateViewModelKeepScreenOnDrawable = playerStateViewModel.getKeepScreenOnDrawable();
                }
                // Re-points observation for local field 0 at the current LiveData, so a replaced
                // view model's old LiveData no longer triggers rebinds. With no view model, null
                // is passed.
                updateLiveDataRegistration(0, playerStateViewModelKeepScreenOnDrawable);

                if (playerStateViewModelKeepScreenOnDrawable != null) {
                    // read playerStateViewModel.getKeepScreenOnDrawable().getValue()
                    playerStateViewModelKeepScreenOnDrawableGetValue = playerStateViewModelKeepScreenOnDrawable.getValue();
                }
                // A missing view model or a null value both unbox to 0 here.
                keepScreenOnDrawable = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelKeepScreenOnDrawableGetValue);
            }
            // Same pattern for the play-mode icon under field 7.
            if ((dirtyFlags & 0x2880L) != 0) {
                if (playerStateViewModel != null) {
                    // read playerStateViewModel.getPlayModeDrawable()
                    playerStateViewModelPlayModeDrawable = playerStateViewModel.getPlayModeDrawable();
                }
                updateLiveDataRegistration(7, playerStateViewModelPlayModeDrawable);

                if (playerStateViewModelPlayModeDrawable != null) {
                    // read playerStateViewModel.getPlayModeDrawable().getValue()
                    playerStateViewModelPlayModeDrawableGetValue = playerStateViewModelPlayModeDrawable.getValue();
                }
                playModeDrawable = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelPlayModeDrawableGetValue);
            }
            // Same pattern for the play/pause icon under field 8.
            if ((dirtyFlags & 0x2900L) != 0) {
                if (playerStateViewModel != null) {
                    // read playerStateViewModel.getPlayPauseDrawable()
                    playerStateViewModelPlayPauseDrawable = playerStateViewModel.getPlayPauseDrawable();
                }
                updateLiveDataRegistration(8, playerStateViewModelPlayPauseDrawable);

                if (playerStateViewModelPlayPauseDrawable != null) {
                    // read playerStateViewModel.getPlayPauseDrawable().getValue()
                    playerStateViewModelPlayPauseDrawableGetValue = playerStateViewModelPlayPauseDrawable.getValue();
                }
                playPauseDrawable = androidx.databinding.ViewDataBinding.safeUnbox(playerStateViewModelPlayPauseDrawableGetValue);
            }
            // With no player-state view model the listener stays null, so the equalizer button
            // gets a null click listener in the apply phase.
            if ((dirtyFlags & 0x2800L) != 0 && playerStateViewModel != null) {
                // read playerStateViewModel::startEqualizerActivity
                if (mOnClickListenerImpl == null) {
                    mOnClickListenerImpl = new OnClickListenerImpl();
                }
                // setValue returns the same reused object, now pointing at the current view model.
                playerStateViewModelStartEqualizerActivityOnClickListener = mOnClickListenerImpl.setValue(playerStateViewModel);
            }
        }
        // 0x367e covers 0x2000, 0x1000 and the PlayerViewModel LiveData bits 0x2 through 0x40,
        // 0x200 and 0x400.
        if ((dirtyFlags & 0x367eL) != 0) {
            // Each sub-block follows the same order: read the LiveData, re-register its
            // observation, then read its value, which stays null when either step finds nothing.
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getArtist()
                    viewModelArtist = viewModel.getArtist();
                }
                updateLiveDataRegistration(1, viewModelArtist);

                if (viewModelArtist != null) {
                    // read viewModel.getArtist().getValue()
                    viewModelArtistGetValue = viewModelArtist.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTextDuration()
                    viewModelTextDuration = viewModel.getTextDuration();
                }
                updateLiveDataRegistration(2, viewModelTextDuration);

                if (viewModelTextDuration != null) {
                    // read viewModel.getTextDuration().getValue()
                    viewModelTextDurationGetValue = viewModelTextDuration.getValue();
                }
            }
            // The duration is unboxed into viewModelMax, so an unset duration gives a max of 0.
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDuration()
                    viewModelDuration = viewModel.getDuration();
                }
                updateLiveDataRegistration(3, viewModelDuration);

                if (viewModelDuration != null) {
                    // read viewModel.getDuration().getValue()
                    viewModelDurationGetValue = viewModelDuration.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getDuration().getValue())
                viewModelMax = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDurationGetValue);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.getTitle().getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTextPlayProgress()
                    viewModelTextPlayProgress = viewModel.getTextPlayProgress();
                }
                updateLiveDataRegistration(5, viewModelTextPlayProgress);

                if (viewModelTextPlayProgress != null) {
                    // read viewModel.getTextPlayProgress().getValue()
                    viewModelTextPlayProgressGetValue = viewModelTextPlayProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSpeed()
                    viewModelSpeed = viewModel.getSpeed();
                }
                updateLiveDataRegistration(6, viewModelSpeed);

                if (viewModelSpeed != null) {
                    // read viewModel.getSpeed().getValue()
                    viewModelSpeedGetValue = viewModelSpeed.getValue();
                }

                // A null speed leaves the text null; a value such as 1.5f becomes "1.5" through
                // Float.toString.
                if (viewModelSpeedGetValue != null) {
                    // read viewModel.getSpeed().getValue().toString()
                    viewModelSpeedToStringJavaLangString = viewModelSpeedGetValue.toString();
                }
            }
            // Tracking listeners depend only on which view model is bound, so they are rebuilt
            // only for 0x1000 or 0x2000, never for a LiveData change.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                // read viewModel::onStartTrackingTouch
                if (mOnStartTrackingTouchImpl == null) {
                    mOnStartTrackingTouchImpl = new OnStartTrackingTouchImpl();
                }
                viewModelOnStartTrackingTouch = mOnStartTrackingTouchImpl.setValue(viewModel);
                // read viewModel::onStopTrackingTouch
                if (mOnStopTrackingTouchImpl == null) {
                    mOnStopTrackingTouchImpl = new OnStopTrackingTouchImpl();
                }
                viewModelOnStopTrackingTouch = mOnStopTrackingTouchImpl.setValue(viewModel);
            }
            // This block also re-registers field 9, the same LiveData that sbPlayProgressChanged
            // writes into.
            if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPlayProgress()
                    viewModelPlayProgress = viewModel.getPlayProgress();
                }
                updateLiveDataRegistration(9, viewModelPlayProgress);

                if (viewModelPlayProgress != null) {
                    // read viewModel.getPlayProgress().getValue()
                    viewModelPlayProgressGetValue = viewModelPlayProgress.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPlayProgress().getValue())
                playProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayProgressGetValue);
            }
            // Buffered progress is unboxed into bufferedProgress; null becomes 0.
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBufferedProgress()
                    viewModelBufferedProgress = viewModel.getBufferedProgress();
                }
                updateLiveDataRegistration(10, viewModelBufferedProgress);

                if (viewModelBufferedProgress != null) {
                    // read viewModel.getBufferedProgress().getValue()
                    viewModelBufferedProgressGetValue = viewModelBufferedProgress.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getBufferedProgress().getValue())
                bufferedProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBufferedProgressGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2800L) != 0) {
            // Runs for a new player-state view model or a full refresh; the listener may be null
            // when none is bound.
            this.btnEqualizer.setOnClickListener(playerStateViewModelStartEqualizerActivityOnClickListener);
        }
        // 0x2000 is set only by invalidateAll here. These listeners look up the view model when
        // clicked, so they never need rebinding when a view model is replaced.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.btnKeepScreenOn.setOnClickListener(keepScreenOnCallback);
            this.btnPlayMode.setOnClickListener(playModeCallback);
            this.btnPlayPause.setOnClickListener(playPauseCallback);
            this.ibNext.setOnClickListener(nextCallback);
            this.ibPrevious.setOnClickListener(previousCallback);
            this.mboundView11.setOnClickListener(fastForwardCallback);
            this.mboundView8.setOnClickListener(rewindCallback);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            // The keep-screen-on and play-mode icons go through AppBinderAdapter.setSrcCompat with
            // the unboxed resource id.
            AppBinderAdapter.setSrcCompat(this.btnKeepScreenOn, keepScreenOnDrawable);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            AppBinderAdapter.setSrcCompat(this.btnPlayMode, playModeDrawable);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
            // The play/pause icon instead uses setImageResource directly, with 0 when no value is
            // set.
            this.btnPlayPause.setImageResource(playPauseDrawable);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // The max is applied before the progress because ProgressBar clamps progress to its
            // current max. If duration and progress change in the same pass, for example max 200
            // and progress 150 after an old max of 100, setting progress first would clamp it to
            // 100.
            this.sbPlay.setMax(viewModelMax);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbPlay, playProgress);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // Buffered progress is shown as the bar's secondary progress and shares the max set
            // above.
            this.sbPlay.setSecondaryProgress(bufferedProgress);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Installs the start and stop tracking forwarders plus sbPlayProgressChanged as the
            // reverse listener; no extra progress-change callback is passed. With no view model
            // the tracking arguments are null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbPlay, viewModelOnStartTrackingTouch, viewModelOnStopTrackingTouch
                    , (SeekBarBindingAdapter.OnProgressChanged) null
                    , (androidx.databinding.InverseBindingListener) sbPlayProgressChanged);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // Each text view is set only when its own bit, or a view model or full-refresh bit, is
            // present; a null value is passed through to the TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, viewModelArtistGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextDuration, viewModelTextDurationGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // The speed text comes from the Float's toString result computed earlier, not from the
            // raw LiveData value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextNowSpeed, viewModelSpeedToStringJavaLangString);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextProgress, viewModelTextPlayProgressGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private snow.music.activity.player.PlayerStateOnlineViewModel value;
        /**
         * Returns null for a null view model, so the caller gets no listener rather than one
         * pointing nowhere.
         */
        public OnClickListenerImpl setValue(snow.music.activity.player.PlayerStateOnlineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model that was current when executeBindings last ran
            // setValue.
            this.value.startEqualizerActivity(arg0);
        }
    }
    public static class OnStartTrackingTouchImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch{
        private snow.player.lifecycle.PlayerViewModel value;
        /**
         * Same null rule as OnClickListenerImpl.setValue.
         */
        public OnStartTrackingTouchImpl setValue(snow.player.lifecycle.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onStartTrackingTouch(android.widget.SeekBar arg0) {
            // Forwards the start of a drag to the PlayerViewModel.
            this.value.onStartTrackingTouch(arg0);
        }
    }
    public static class OnStopTrackingTouchImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch{
        private snow.player.lifecycle.PlayerViewModel value;
        public OnStopTrackingTouchImpl setValue(snow.player.lifecycle.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onStopTrackingTouch(android.widget.SeekBar arg0) {
            // Forwards the end of a drag to the PlayerViewModel.
            this.value.onStopTrackingTouch(arg0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId is the number given to each OnClickListener in the constructor. Each case
        // reads the current view model field at click time and does nothing when it is null, so
        // clicks before a view model is set are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // playerStateViewModel != null
                boolean playerStateViewModelJavaLangObjectNull = false;
                // playerStateViewModel
                snow.music.activity.player.PlayerStateOnlineViewModel playerStateViewModel = mPlayerStateViewModel;


                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {



                    // Id 1, the play-mode button, asks the player-state view model to switch play
                    // mode.
                    playerStateViewModel.switchPlayMode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // playerStateViewModel != null
                boolean playerStateViewModelJavaLangObjectNull = false;
                // playerStateViewModel
                snow.music.activity.player.PlayerStateOnlineViewModel playerStateViewModel = mPlayerStateViewModel;


                playerStateViewModelJavaLangObjectNull = (playerStateViewModel) != (null);
                if (playerStateViewModelJavaLangObjectNull) {



                    // Id 2, the keep-screen-on button.
                    playerStateViewModel.toggleKeepScreenOn();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                snow.player.lifecycle.PlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 3 is attached to the slot-8 button.
                    viewModel.rewind();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                snow.player.lifecycle.PlayerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 4 is attached to the slot-11 button.
                    viewModel.fastForward();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                snow.player.lifecycle.PlayerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 5, the previous button.
                    viewModel.skipToPrevious();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                snow.player.lifecycle.PlayerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 6, the play/pause button; its icon updates only when the view model's
                    // play/pause drawable LiveData changes.
                    viewModel.playPause();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                snow.player.lifecycle.PlayerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 7, the next button.
                    viewModel.skipToNext();
                }
                break;
            }
        }
    }
}
