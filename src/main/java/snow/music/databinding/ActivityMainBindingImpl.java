/*
 * Binds a player screen layout to a PlayerViewModel. Twenty LiveData values from the view model
 * appear as text, as seek bar state and as a toggle's checked state. Clicks, toggle changes and
 * seek bar drags go back to the view model. Observed changes and setViewModel only set bits in a
 * shared dirty mask and ask for a rebind; executeBindings later takes and clears that mask under
 * the object lock and refreshes only the views whose bits are set. Each LiveData has a fixed slot
 * number that serves both for its observer registration and as the index of its dirty bit, and
 * onFieldChange routes a change on a slot back to that bit.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import snow.music.R;
import snow.player.PlayMode;
import snow.player.lifecycle.PlayerViewModel;

/**
 * Implements both wrapper listener interfaces so that each checked-change and click wrapper built
 * in the constructor can call back into this object with its own source id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements snow.music.generated.callback.OnCheckedChangeListener.Listener, snow.music.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have ids but no binding expressions. They are mapped to slots 40 to 47 of
     * the bindings array, after the bound views at 0 to 39, so that mapBindings fills those slots
     * and the parent constructor can receive them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNowTtsPitch, 40);
        sViewsWithIds.put(R.id.btnEqualizer, 41);
        sViewsWithIds.put(R.id.btnKeepScreenOn, 42);
        sViewsWithIds.put(R.id.btn_define, 43);
        sViewsWithIds.put(R.id.btnToTop, 44);
        sViewsWithIds.put(R.id.search_close_btn, 45);
        sViewsWithIds.put(R.id.checked, 46);
        sViewsWithIds.put(R.id.center_vertical, 47);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Each mboundView field is named by its index in the bindings array. The TextViews from 1 to
     * 19 each show one view model value as text, as paired in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * This is the layout's only SeekBar. Its max follows duration, its progress follows play
     * progress in both directions, its secondary progress follows buffered progress, and its touch
     * start and stop go to the view model.
     */
    @NonNull
    private final android.widget.SeekBar mboundView20;
    /**
     * Buttons 29 to 32 set the play mode through callbacks 9 to 12: playlist loop, loop, shuffle
     * and single once.
     */
    @NonNull
    private final android.widget.Button mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView30;
    @NonNull
    private final android.widget.Button mboundView31;
    @NonNull
    private final android.widget.Button mboundView32;
    /**
     * This toggle's checked state mirrors waitPlayComplete, and user changes go through
     * mCallback15 to setWaitPlayComplete.
     */
    @NonNull
    private final android.widget.ToggleButton mboundView35;
    /**
     * Buttons 36 to 39 set the speed to 0.5, 1.0, 1.5 and 2.0 through callbacks 16 to 19.
     */
    @NonNull
    private final android.widget.Button mboundView36;
    @NonNull
    private final android.widget.Button mboundView37;
    @NonNull
    private final android.widget.Button mboundView38;
    @NonNull
    private final android.widget.Button mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private OnStartTrackingTouchImpl startTrackingTouchListener;
    /**
     * Both touch listener objects are created on first use in executeBindings and then reused.
     * Later passes only replace the view model reference they hold, so rebinding does not allocate
     * new listeners.
     */
    @Nullable
    private OnStopTrackingTouchImpl stopTrackingTouchListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView20androidProgressAttrChanged = new InverseBindingListener() {
        // Runs when the seek bar's progress changes and copies the new progress into the view
        // model's play progress. Because of this, a drag updates the same LiveData that drives the
        // seek bar and the progress text.
        @Override
        public void onChange() {
            // Reads the progress the seek bar now holds, within its current max.
            int callbackArg_0 = ActivityMainBindingImpl.this.mboundView20.getProgress();
            // viewModel.getPlayProgress()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayProgress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPlayProgress() != null
            boolean viewModelPlayProgressJavaLangObjectNull = false;
            // Reads mViewModel when the event fires, not when the listener was attached, so a view
            // model replaced later still receives the drag.
            PlayerViewModel viewModel = ActivityMainBindingImpl.this.mViewModel;

            // Writes nothing when there is no view model or the view model has no play progress
            // LiveData.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPlayProgress = viewModel.getPlayProgress();
                viewModelPlayProgressJavaLangObjectNull = (viewModelPlayProgress) != (null);
                if (viewModelPlayProgressJavaLangObjectNull) {
                    // setValue must run on the main thread, where seek bar events arrive. The
                    // write triggers slot 6 and sets bit 0x40, so dragging to 42 makes the next
                    // pass show "42" in mboundView6 and set the seek bar to 42.
                    viewModelPlayProgress.setValue((callbackArg_0));
                }
            }
        }
    };
    // callbacks
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback15;
    /**
     * These are the click wrappers built in the constructor; the number in each name is the source
     * id that _internalCallbackOnClick switches on. They are attached to their buttons only on a
     * pass with the invalidate-all bit set.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    /**
     * This is the dirty bit mask, guarded by synchronized(this). Bits 0x1 to 0x80000 belong to
     * LiveData slots 0 to 19, each bit being 1 shifted left by the slot number; 0x100000 marks a
     * new view model and 0x200000 a full invalidation. The mask starts as all ones, but the
     * constructor's invalidateAll replaces it with 0x200000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Receives the views that mapBindings found, indexed as in the layout. It passes 20, the
     * number of LiveData slots, to the parent together with the views the parent keeps as named
     * fields.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 20
                , (android.widget.Button) bindings[47]
                , (android.widget.Button) bindings[34]
                , (android.widget.Button) bindings[41]
                , (android.widget.Button) bindings[42]
                , (android.widget.Button) bindings[27]
                , (android.widget.Button) bindings[22]
                , (android.widget.Button) bindings[21]
                , (android.widget.Button) bindings[23]
                , (android.widget.Button) bindings[28]
                , (android.widget.Button) bindings[44]
                , (android.widget.Button) bindings[43]
                , (android.widget.Button) bindings[26]
                , (android.widget.Button) bindings[25]
                , (android.widget.Button) bindings[46]
                , (android.widget.Button) bindings[33]
                , (android.widget.Button) bindings[24]
                , (android.widget.ProgressBar) bindings[45]
                , (android.widget.TextView) bindings[40]
        );
        // Clears the tag each bound view carried for mapBindings, so that once the view is mapped
        // its tag is free for other use.
        this.btnCancelSleepTimer.setTag(null);
        this.btnFastForward.setTag(null);
        this.btnPause.setTag(null);
        this.btnPlay.setTag(null);
        this.btnPlayPause.setTag(null);
        this.btnRewind.setTag(null);
        this.btnSkipToNext.setTag(null);
        this.btnSkipToPrevious.setTag(null);
        this.btnStartSleepTimer.setTag(null);
        this.btnStop.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.SeekBar) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView29 = (android.widget.Button) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.Button) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.Button) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.Button) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (android.widget.ToggleButton) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.Button) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.Button) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.Button) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.Button) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback15 = new snow.music.generated.callback.OnCheckedChangeListener(this, 15);
        // Each wrapper holds this binding and a source id. Id 15 above is the toggle's
        // checked-change wrapper, and the rest are click wrappers whose ids match the cases in
        // _internalCallbackOnClick.
        mCallback2 = new snow.music.generated.callback.OnClickListener(this, 2);
        mCallback16 = new snow.music.generated.callback.OnClickListener(this, 16);
        mCallback9 = new snow.music.generated.callback.OnClickListener(this, 9);
        mCallback1 = new snow.music.generated.callback.OnClickListener(this, 1);
        mCallback13 = new snow.music.generated.callback.OnClickListener(this, 13);
        mCallback8 = new snow.music.generated.callback.OnClickListener(this, 8);
        mCallback14 = new snow.music.generated.callback.OnClickListener(this, 14);
        mCallback7 = new snow.music.generated.callback.OnClickListener(this, 7);
        mCallback11 = new snow.music.generated.callback.OnClickListener(this, 11);
        mCallback19 = new snow.music.generated.callback.OnClickListener(this, 19);
        mCallback6 = new snow.music.generated.callback.OnClickListener(this, 6);
        mCallback12 = new snow.music.generated.callback.OnClickListener(this, 12);
        mCallback5 = new snow.music.generated.callback.OnClickListener(this, 5);
        mCallback17 = new snow.music.generated.callback.OnClickListener(this, 17);
        mCallback4 = new snow.music.generated.callback.OnClickListener(this, 4);
        mCallback10 = new snow.music.generated.callback.OnClickListener(this, 10);
        mCallback18 = new snow.music.generated.callback.OnClickListener(this, 18);
        mCallback3 = new snow.music.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty and requests the first binding pass, which attaches all listeners
        // and reads every LiveData. The call stays last so that all fields above are assigned
        // before a pass can run.
        invalidateAll();
    }

    /**
     * Collects the layout's 48 views, 40 bound and 8 with ids only, using sIncludes and
     * sViewsWithIds, and passes the resulting array to the private constructor.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Overwrites the mask with 0x200000 instead of ORing into it. Every block in executeBindings
     * tests a mask that includes this bit, so the next pass reattaches all listeners and rereads
     * all twenty LiveData values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting for a binding pass. The check takes the same
     * lock that the change handlers and setters use.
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
     * Accepts only variable id 8, the view model. Any other id returns false, which tells the
     * caller this layout has no such variable, and the value is ignored. A value of the wrong type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            setViewModel((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new view model, sets bit 0x100000, notifies observers of property 8 and asks for
     * a rebind rather than binding at once. Because every LiveData block tests 0x100000, the next
     * pass fetches each LiveData again from the new view model and moves the observer
     * registrations to it. Passing null resets texts to null, numbers to "0" and flags to "false".
     */
    @Override
    public void setViewModel(@Nullable PlayerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called with the slot under which executeBindings registered a LiveData. Slots 0 to 19 each
     * map to one handler. An unknown slot returns false, so no rebind is requested for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArtist((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTextDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSpeed((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeViewModelTextSleepTimerProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPlayProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelPlayPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelPlayMode((androidx.lifecycle.LiveData<snow.player.PlayMode>) object, fieldId);
            case 9 :
                return onChangeViewModelConnected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelStalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelTextPlayProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelWaitPlayComplete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelIconUri((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelAlbum((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelPlaybackState((androidx.lifecycle.LiveData<snow.player.PlaybackState>) object, fieldId);
            case 16 :
                return onChangeViewModelBufferedProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelTextSleepTimerTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelPreparing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot's dirty bit only when fieldId is 0, the whole-value change that
     * LiveData observers report, and returns true so that a rebind follows; any other field id is
     * ignored. Artist uses slot 0 and bit 0x1, and refreshes mboundView3.
     */
    private boolean onChangeViewModelArtist(androidx.lifecycle.LiveData<java.lang.String> ViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Text duration uses slot 1 and bit 0x2, and refreshes mboundView9.
     */
    private boolean onChangeViewModelTextDuration(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Duration uses slot 2 and bit 0x4, and refreshes the seek bar max and mboundView7.
     */
    private boolean onChangeViewModelDuration(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Title uses slot 3 and bit 0x8, and refreshes mboundView2.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Speed uses slot 4 and bit 0x10, and refreshes mboundView15.
     */
    private boolean onChangeViewModelSpeed(androidx.lifecycle.LiveData<java.lang.Float> ViewModelSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sleep timer progress text uses slot 5 and bit 0x20, and refreshes mboundView11.
     */
    private boolean onChangeViewModelTextSleepTimerProgress(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextSleepTimerProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Play progress uses slot 6 and bit 0x40, and refreshes the seek bar progress and mboundView6.
     * The inverse seek bar listener also reaches this handler.
     */
    private boolean onChangeViewModelPlayProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Play position uses slot 7 and bit 0x80, and refreshes mboundView13.
     */
    private boolean onChangeViewModelPlayPosition(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Play mode uses slot 8 and bit 0x100, and refreshes mboundView14.
     */
    private boolean onChangeViewModelPlayMode(androidx.lifecycle.LiveData<snow.player.PlayMode> ViewModelPlayMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Connected uses slot 9 and bit 0x200, and refreshes mboundView1.
     */
    private boolean onChangeViewModelConnected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Stalled uses slot 10 and bit 0x400, and refreshes mboundView18.
     */
    private boolean onChangeViewModelStalled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Play progress text uses slot 11 and bit 0x800, and refreshes mboundView8.
     */
    private boolean onChangeViewModelTextPlayProgress(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextPlayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Wait-play-complete uses slot 12 and bit 0x1000, and refreshes the checked state of toggle
     * mboundView35.
     */
    private boolean onChangeViewModelWaitPlayComplete(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWaitPlayComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Icon URI uses slot 13 and bit 0x2000, and refreshes mboundView5.
     */
    private boolean onChangeViewModelIconUri(androidx.lifecycle.LiveData<java.lang.String> ViewModelIconUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Album uses slot 14 and bit 0x4000, and refreshes mboundView4.
     */
    private boolean onChangeViewModelAlbum(androidx.lifecycle.LiveData<java.lang.String> ViewModelAlbum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Playback state uses slot 15 and bit 0x8000, and refreshes mboundView16.
     */
    private boolean onChangeViewModelPlaybackState(androidx.lifecycle.LiveData<snow.player.PlaybackState> ViewModelPlaybackState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Buffered progress uses slot 16 and bit 0x10000, and refreshes mboundView10 and the seek
     * bar's secondary progress.
     */
    private boolean onChangeViewModelBufferedProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBufferedProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Error message uses slot 17 and bit 0x20000, and refreshes mboundView19.
     */
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sleep timer time text uses slot 18 and bit 0x40000, and refreshes mboundView12.
     */
    private boolean onChangeViewModelTextSleepTimerTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextSleepTimerTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Preparing uses slot 19 and bit 0x80000, and refreshes mboundView17.
     */
    private boolean onChangeViewModelPreparing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPreparing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty mask and clears it under the lock, so a change that arrives
     * during the pass sets fresh bits for the next pass instead of being lost. It then computes
     * values for each dirty slot and afterwards pushes them to the views. Each view update is
     * guarded by its slot bit ORed with the view model bit and the invalidate bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel.getArtist()
        androidx.lifecycle.LiveData<java.lang.String> viewModelArtist = null;
        // field viewModel.getTextDuration()
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextDuration = null;
        // field viewModel.getDuration()
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDuration = null;
        // field viewModel.getTitle()
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        // field viewModel.getSpeed()
        androidx.lifecycle.LiveData<java.lang.Float> viewModelSpeed = null;
        // field viewModel.getPlayPosition()
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPlayPosition = null;
        // field viewModel.getPlayMode()
        androidx.lifecycle.LiveData<snow.player.PlayMode> viewModelPlayMode = null;
        // field viewModel.getErrorMessage()
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        // field viewModel.getTextSleepTimerProgress()
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextSleepTimerProgress = null;
        // field viewModel.getPlayProgress()
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayProgress = null;
        // field viewModel.getPreparing()
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPreparing = null;
        // field viewModel.getConnected()
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConnected = null;
        // field viewModel.getTextPlayProgress()
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextPlayProgress = null;
        // field viewModel.getStalled()
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStalled = null;
        // field viewModel.getIconUri()
        androidx.lifecycle.LiveData<java.lang.String> viewModelIconUri = null;
        // field viewModel.getWaitPlayComplete()
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWaitPlayComplete = null;
        // field viewModel.getPlaybackState()
        androidx.lifecycle.LiveData<snow.player.PlaybackState> viewModelPlaybackState = null;
        // field viewModel.getTextSleepTimerTime()
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextSleepTimerTime = null;
        // field viewModel.getAlbum()
        androidx.lifecycle.LiveData<java.lang.String> viewModelAlbum = null;
        // field viewModel.getBufferedProgress()
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBufferedProgress = null;
        // Reads the view model once, so the whole pass uses one view model even if setViewModel
        // runs in the meantime.
        PlayerViewModel viewModel = mViewModel;
        java.lang.String viewModelArtistGet = null;
        java.lang.String viewModelTextDurationGet = null;
        // viewModel.getTextDuration() == null
        boolean viewModelTextDurationJavaLangObjectNull = false;
        // shown duration text, "00:00" while no value is set
        java.lang.String viewModelTextDurationJavaLangObjectNullViewModelTextDurationGetViewModelTextDuration00400 = null;
        java.lang.Integer viewModelDurationGet = null;
        int viewModelDurationGetInt = 0;
        java.lang.String viewModelDurationGetJavaLangStringViewModelDurationGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.Float viewModelSpeedGet = null;
        java.lang.String viewModelSpeedGetToString = null;
        java.lang.String viewModelTextSleepTimerProgressGet = null;
        java.lang.Integer viewModelPlayProgressGet = null;
        int viewModelPlayProgressGetInt = 0;
        java.lang.String viewModelPlayProgressGetJavaLangStringViewModelPlayProgressGet = null;
        java.lang.Integer viewModelPlayPositionGet = null;
        java.lang.String viewModelPlayPositionGetJavaLangStringViewModelPlayPositionGet = null;
        snow.player.PlayMode viewModelPlayModeGet = null;
        java.lang.String viewModelPlayModeGetToString = null;
        java.lang.Boolean viewModelConnectedGet = null;
        java.lang.String viewModelConnectedGetJavaLangStringViewModelConnectedGet = null;
        java.lang.Boolean viewModelStalledGet = null;
        java.lang.String viewModelStalledGetJavaLangStringViewModelStalledGet = null;
        java.lang.String viewModelTextPlayProgressGet = null;
        // viewModel.getTextPlayProgress() == null
        boolean viewModelTextPlayProgressJavaLangObjectNull = false;
        // shown play progress text, "00:00" while no value is set
        java.lang.String viewModelTextPlayProgressJavaLangObjectNullViewModelTextPlayProgressGetViewModelTextPlayProgress00800 = null;
        java.lang.Boolean viewModelWaitPlayCompleteGet = null;
        boolean viewModelWaitPlayCompleteGetBoolean = false;
        SeekBarBindingAdapter.OnStartTrackingTouch viewModelOnStartTrackingTouch = null;
        SeekBarBindingAdapter.OnStopTrackingTouch viewModelOnStopTrackingTouch = null;
        java.lang.String viewModelIconUriGet = null;
        java.lang.String viewModelAlbumGet = null;
        snow.player.PlaybackState viewModelPlaybackStateGet = null;
        java.lang.String viewModelPlaybackStateGetToString = null;
        java.lang.Integer viewModelBufferedProgressGet = null;
        int viewModelBufferedProgressGetInt = 0;
        java.lang.String viewModelBufferedProgressGetJavaLangStringViewModelBufferedProgressGet = null;
        java.lang.String viewModelErrorMessageGet = null;
        java.lang.String viewModelTextSleepTimerTimeGet = null;
        java.lang.Boolean viewModelPreparingGet = null;
        java.lang.String viewModelPreparingGetJavaLangStringViewModelPreparingGet = null;

        // The mask 0x3fffff covers all 22 bits; when none of them is set, no value needs
        // computing.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // Each value block follows the same steps. It fetches the LiveData from the view
            // model, or keeps null when there is none, then registers it under its slot so its
            // changes reach onFieldChange, replacing any earlier registration on that slot, and
            // finally reads its current value.
            if ((dirtyFlags & 0x300001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getArtist()
                        viewModelArtist = viewModel.getArtist();
                    }
                    updateLiveDataRegistration(0, viewModelArtist);

                    if (viewModelArtist != null) {
                        // read viewModel.getArtist().getValue()
                        viewModelArtistGet = viewModelArtist.getValue();
                    }
            }
            // A null text value, including when there is no view model, is shown as "00:00", while
            // a value such as "03:15" is shown unchanged.
            if ((dirtyFlags & 0x300002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTextDuration()
                        viewModelTextDuration = viewModel.getTextDuration();
                    }
                    updateLiveDataRegistration(1, viewModelTextDuration);

                    if (viewModelTextDuration != null) {
                        // read viewModel.getTextDuration().getValue()
                        viewModelTextDurationGet = viewModelTextDuration.getValue();
                    }

                    // read viewModel.getTextDuration() == null
                    viewModelTextDurationJavaLangObjectNull = (viewModelTextDurationGet) == (null);
                if((dirtyFlags & 0x300002L) != 0) {
                    if(viewModelTextDurationJavaLangObjectNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read viewModel.getTextDuration() == null ? "00:00" : viewModel.getTextDuration()
                    viewModelTextDurationJavaLangObjectNullViewModelTextDurationGetViewModelTextDuration00400 = ((viewModelTextDurationJavaLangObjectNull) ? ("00:00") : (viewModelTextDurationGet));
            }
            // safeUnbox turns a missing duration into 0, so the seek bar max and mboundView7
            // become 0 and "0"; a duration of 215000 gives a max of 215000 and the text "215000".
            if ((dirtyFlags & 0x300004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDuration()
                        viewModelDuration = viewModel.getDuration();
                    }
                    updateLiveDataRegistration(2, viewModelDuration);

                    if (viewModelDuration != null) {
                        // read viewModel.getDuration().getValue()
                        viewModelDurationGet = viewModelDuration.getValue();
                    }

                    viewModelDurationGetInt = ViewDataBinding.safeUnbox(viewModelDurationGet);
                    viewModelDurationGetJavaLangStringViewModelDurationGet = String.valueOf(viewModelDurationGetInt);
            }
            // The title string goes to mboundView2 as it is, so the text is null when there is no
            // value.
            if ((dirtyFlags & 0x300008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.getTitle().getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            // The text stays null when the speed is null; a speed of 1.5f becomes "1.5".
            if ((dirtyFlags & 0x300010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSpeed()
                        viewModelSpeed = viewModel.getSpeed();
                    }
                    updateLiveDataRegistration(4, viewModelSpeed);

                    if (viewModelSpeed != null) {
                        // read viewModel.getSpeed().getValue()
                        viewModelSpeedGet = viewModelSpeed.getValue();
                    }

                    if (viewModelSpeedGet != null) {
                        viewModelSpeedGetToString = viewModelSpeedGet.toString();
                    }
            }
            // The sleep timer progress string is shown as it is, with no "00:00" fallback unlike
            // the other two time texts.
            if ((dirtyFlags & 0x300020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTextSleepTimerProgress()
                        viewModelTextSleepTimerProgress = viewModel.getTextSleepTimerProgress();
                    }
                    updateLiveDataRegistration(5, viewModelTextSleepTimerProgress);

                    if (viewModelTextSleepTimerProgress != null) {
                        // read viewModel.getTextSleepTimerProgress().getValue()
                        viewModelTextSleepTimerProgressGet = viewModelTextSleepTimerProgress.getValue();
                    }
            }
            // The value is unboxed once and used both as the seek bar progress and, as a string,
            // for mboundView6; null becomes 0 and "0".
            if ((dirtyFlags & 0x300040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPlayProgress()
                        viewModelPlayProgress = viewModel.getPlayProgress();
                    }
                    updateLiveDataRegistration(6, viewModelPlayProgress);

                    if (viewModelPlayProgress != null) {
                        // read viewModel.getPlayProgress().getValue()
                        viewModelPlayProgressGet = viewModelPlayProgress.getValue();
                    }

                    viewModelPlayProgressGetInt = ViewDataBinding.safeUnbox(viewModelPlayProgressGet);
                    viewModelPlayProgressGetJavaLangStringViewModelPlayProgressGet = String.valueOf(viewModelPlayProgressGetInt);
            }
            // Shown as a plain number, so a null position shows "0".
            if ((dirtyFlags & 0x300080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPlayPosition()
                        viewModelPlayPosition = viewModel.getPlayPosition();
                    }
                    updateLiveDataRegistration(7, viewModelPlayPosition);

                    if (viewModelPlayPosition != null) {
                        // read viewModel.getPlayPosition().getValue()
                        viewModelPlayPositionGet = viewModelPlayPosition.getValue();
                    }

                    viewModelPlayPositionGetJavaLangStringViewModelPlayPositionGet = String.valueOf(ViewDataBinding.safeUnbox(viewModelPlayPositionGet));
            }
            // Shown through its toString, and the text stays null when the mode is unset.
            if ((dirtyFlags & 0x300100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPlayMode()
                        viewModelPlayMode = viewModel.getPlayMode();
                    }
                    updateLiveDataRegistration(8, viewModelPlayMode);

                    if (viewModelPlayMode != null) {
                        // read viewModel.getPlayMode().getValue()
                        viewModelPlayModeGet = viewModelPlayMode.getValue();
                    }

                    if (viewModelPlayModeGet != null) {
                        viewModelPlayModeGetToString = viewModelPlayModeGet.toString();
                    }
            }
            // safeUnbox maps a null Boolean to false, so an unset or missing value shows "false"
            // rather than a null text.
            if ((dirtyFlags & 0x300200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getConnected()
                        viewModelConnected = viewModel.getConnected();
                    }
                    updateLiveDataRegistration(9, viewModelConnected);

                    if (viewModelConnected != null) {
                        // read viewModel.getConnected().getValue()
                        viewModelConnectedGet = viewModelConnected.getValue();
                    }

                    viewModelConnectedGetJavaLangStringViewModelConnectedGet = String.valueOf(ViewDataBinding.safeUnbox(viewModelConnectedGet));
            }
            // Handled like connected: a null stalled value shows "false".
            if ((dirtyFlags & 0x300400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getStalled()
                        viewModelStalled = viewModel.getStalled();
                    }
                    updateLiveDataRegistration(10, viewModelStalled);

                    if (viewModelStalled != null) {
                        // read viewModel.getStalled().getValue()
                        viewModelStalledGet = viewModelStalled.getValue();
                    }

                    viewModelStalledGetJavaLangStringViewModelStalledGet = String.valueOf(ViewDataBinding.safeUnbox(viewModelStalledGet));
            }
            // Handled like text duration: a null value shows "00:00".
            if ((dirtyFlags & 0x300800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTextPlayProgress()
                        viewModelTextPlayProgress = viewModel.getTextPlayProgress();
                    }
                    updateLiveDataRegistration(11, viewModelTextPlayProgress);

                    if (viewModelTextPlayProgress != null) {
                        // read viewModel.getTextPlayProgress().getValue()
                        viewModelTextPlayProgressGet = viewModelTextPlayProgress.getValue();
                    }

                    // read viewModel.getTextPlayProgress() == null
                    viewModelTextPlayProgressJavaLangObjectNull = (viewModelTextPlayProgressGet) == (null);
                if((dirtyFlags & 0x300800L) != 0) {
                    if(viewModelTextPlayProgressJavaLangObjectNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                    // read viewModel.getTextPlayProgress() == null ? "00:00" : viewModel.getTextPlayProgress()
                    viewModelTextPlayProgressJavaLangObjectNullViewModelTextPlayProgressGetViewModelTextPlayProgress00800 = ((viewModelTextPlayProgressJavaLangObjectNull) ? ("00:00") : (viewModelTextPlayProgressGet));
            }
            // Unboxed to a plain boolean for the toggle, so a null value leaves the toggle
            // unchecked.
            if ((dirtyFlags & 0x301000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getWaitPlayComplete()
                        viewModelWaitPlayComplete = viewModel.getWaitPlayComplete();
                    }
                    updateLiveDataRegistration(12, viewModelWaitPlayComplete);

                    if (viewModelWaitPlayComplete != null) {
                        // read viewModel.getWaitPlayComplete().getValue()
                        viewModelWaitPlayCompleteGet = viewModelWaitPlayComplete.getValue();
                    }

                    viewModelWaitPlayCompleteGetBoolean = ViewDataBinding.safeUnbox(viewModelWaitPlayCompleteGet);
            }
            // This block depends only on the view model bit and the invalidate bit. It is skipped
            // when there is no view model, so both touch listeners stay null and the seek bar
            // receives none.
            if ((dirtyFlags & 0x300000L) != 0) {
                    if(viewModel != null) {
                        OnStartTrackingTouchImpl startTrackingTouchImpl = startTrackingTouchListener;
                        if (startTrackingTouchImpl == null) {
                                startTrackingTouchImpl = new OnStartTrackingTouchImpl();
                                startTrackingTouchListener = startTrackingTouchImpl;
                        }
                        // setValue returns the listener itself only for a non-null view model, so
                        // its result can go straight to the seek bar adapter.
                        viewModelOnStartTrackingTouch = startTrackingTouchImpl.setValue(viewModel);
                        OnStopTrackingTouchImpl stopTrackingTouchImpl = stopTrackingTouchListener;
                        if (stopTrackingTouchImpl == null) {
                                stopTrackingTouchImpl = new OnStopTrackingTouchImpl();
                                stopTrackingTouchListener = stopTrackingTouchImpl;
                        }
                        viewModelOnStopTrackingTouch = stopTrackingTouchImpl.setValue(viewModel);
                    }
            }
            // The icon URI string is shown as text in mboundView5 and is not loaded as an image
            // here.
            if ((dirtyFlags & 0x302000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getIconUri()
                        viewModelIconUri = viewModel.getIconUri();
                    }
                    updateLiveDataRegistration(13, viewModelIconUri);

                    if (viewModelIconUri != null) {
                        // read viewModel.getIconUri().getValue()
                        viewModelIconUriGet = viewModelIconUri.getValue();
                    }
            }
            // The album string goes to mboundView4 as it is.
            if ((dirtyFlags & 0x304000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getAlbum()
                        viewModelAlbum = viewModel.getAlbum();
                    }
                    updateLiveDataRegistration(14, viewModelAlbum);

                    if (viewModelAlbum != null) {
                        // read viewModel.getAlbum().getValue()
                        viewModelAlbumGet = viewModelAlbum.getValue();
                    }
            }
            // Shown through its toString, and the text stays null when the state is unset.
            if ((dirtyFlags & 0x308000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPlaybackState()
                        viewModelPlaybackState = viewModel.getPlaybackState();
                    }
                    updateLiveDataRegistration(15, viewModelPlaybackState);

                    if (viewModelPlaybackState != null) {
                        // read viewModel.getPlaybackState().getValue()
                        viewModelPlaybackStateGet = viewModelPlaybackState.getValue();
                    }

                    if (viewModelPlaybackStateGet != null) {
                        viewModelPlaybackStateGetToString = viewModelPlaybackStateGet.toString();
                    }
            }
            // The value is unboxed once and used both as the seek bar's secondary progress and as
            // text; null gives 0 and "0".
            if ((dirtyFlags & 0x310000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getBufferedProgress()
                        viewModelBufferedProgress = viewModel.getBufferedProgress();
                    }
                    updateLiveDataRegistration(16, viewModelBufferedProgress);

                    if (viewModelBufferedProgress != null) {
                        // read viewModel.getBufferedProgress().getValue()
                        viewModelBufferedProgressGet = viewModelBufferedProgress.getValue();
                    }

                    viewModelBufferedProgressGetInt = ViewDataBinding.safeUnbox(viewModelBufferedProgressGet);
                    viewModelBufferedProgressGetJavaLangStringViewModelBufferedProgressGet = String.valueOf(viewModelBufferedProgressGetInt);
            }
            // The error message string goes to mboundView19 as it is.
            if ((dirtyFlags & 0x320000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getErrorMessage()
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(17, viewModelErrorMessage);

                    if (viewModelErrorMessage != null) {
                        // read viewModel.getErrorMessage().getValue()
                        viewModelErrorMessageGet = viewModelErrorMessage.getValue();
                    }
            }
            // The sleep timer time string goes to mboundView12 as it is.
            if ((dirtyFlags & 0x340000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTextSleepTimerTime()
                        viewModelTextSleepTimerTime = viewModel.getTextSleepTimerTime();
                    }
                    updateLiveDataRegistration(18, viewModelTextSleepTimerTime);

                    if (viewModelTextSleepTimerTime != null) {
                        // read viewModel.getTextSleepTimerTime().getValue()
                        viewModelTextSleepTimerTimeGet = viewModelTextSleepTimerTime.getValue();
                    }
            }
            // Handled like connected: a null preparing value shows "false".
            if ((dirtyFlags & 0x380000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPreparing()
                        viewModelPreparing = viewModel.getPreparing();
                    }
                    updateLiveDataRegistration(19, viewModelPreparing);

                    if (viewModelPreparing != null) {
                        // read viewModel.getPreparing().getValue()
                        viewModelPreparingGet = viewModelPreparing.getValue();
                    }

                    viewModelPreparingGetJavaLangStringViewModelPreparingGet = String.valueOf(ViewDataBinding.safeUnbox(viewModelPreparingGet));
            }
        }
        // Listeners are attached only on a full invalidation, which invalidateAll sets and the
        // constructor triggers. The wrappers read mViewModel when they fire, so a later
        // setViewModel needs no reattachment.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.btnCancelSleepTimer.setOnClickListener(mCallback14);
            this.btnFastForward.setOnClickListener(mCallback7);
            this.btnPause.setOnClickListener(mCallback2);
            this.btnPlay.setOnClickListener(mCallback1);
            this.btnPlayPause.setOnClickListener(mCallback3);
            this.btnRewind.setOnClickListener(mCallback8);
            this.btnSkipToNext.setOnClickListener(mCallback6);
            this.btnSkipToPrevious.setOnClickListener(mCallback5);
            this.btnStartSleepTimer.setOnClickListener(mCallback13);
            this.btnStop.setOnClickListener(mCallback4);
            this.mboundView29.setOnClickListener(mCallback9);
            this.mboundView30.setOnClickListener(mCallback10);
            this.mboundView31.setOnClickListener(mCallback11);
            this.mboundView32.setOnClickListener(mCallback12);
            // The toggle gets mCallback15 for checked changes and no inverse listener, so its
            // checked state reaches the view model only through setWaitPlayComplete.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView35, mCallback15, (androidx.databinding.InverseBindingListener)null);
            this.mboundView36.setOnClickListener(mCallback16);
            this.mboundView37.setOnClickListener(mCallback17);
            this.mboundView38.setOnClickListener(mCallback18);
            this.mboundView39.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelConnectedGetJavaLangStringViewModelConnectedGet);
        }
        // Secondary progress shares the buffered value with the text in mboundView10.
        if ((dirtyFlags & 0x310000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelBufferedProgressGetJavaLangStringViewModelBufferedProgressGet);
            this.mboundView20.setSecondaryProgress(viewModelBufferedProgressGetInt);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelTextSleepTimerProgressGet);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelTextSleepTimerTimeGet);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelPlayPositionGetJavaLangStringViewModelPlayPositionGet);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelPlayModeGetToString);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelSpeedGetToString);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelPlaybackStateGetToString);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelPreparingGetJavaLangStringViewModelPreparingGet);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelStalledGetJavaLangStringViewModelStalledGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        // The max is set here, before the progress further down, because SeekBar limits progress
        // to its max. With the default max of 100, a first pass with duration 200 and progress 150
        // would otherwise cut the progress to 100.
        if ((dirtyFlags & 0x300004L) != 0) {
            this.mboundView20.setMax(viewModelDurationGetInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDurationGetJavaLangStringViewModelDurationGet);
        }
        // Pushes play progress into the seek bar and its text, from the same unboxed value.
        if ((dirtyFlags & 0x300040L) != 0) {
            SeekBarBindingAdapter.setProgress(this.mboundView20, viewModelPlayProgressGetInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPlayProgressGetJavaLangStringViewModelPlayProgressGet);
        }
        // Installs the touch listeners and the inverse listener. No progress-changed callback is
        // passed, so drags reach the view model only as playProgress values plus the touch start
        // and stop calls.
        if ((dirtyFlags & 0x300000L) != 0) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView20, viewModelOnStartTrackingTouch
                , viewModelOnStopTrackingTouch, (SeekBarBindingAdapter.OnProgressChanged)null, mboundView20androidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelArtistGet);
        }
        // Sets the toggle from waitPlayComplete; user changes go back through mCallback15.
        if ((dirtyFlags & 0x301000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView35, viewModelWaitPlayCompleteGetBoolean);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAlbumGet);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelIconUriGet);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelTextPlayProgressJavaLangObjectNullViewModelTextPlayProgressGetViewModelTextPlayProgress00800);
        }
        // Shows the duration text, or "00:00" when it is unset, in mboundView9.
        if ((dirtyFlags & 0x300002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelTextDurationJavaLangObjectNullViewModelTextDurationGetViewModelTextDuration00400);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is not checked, because the toggle's wrapper with id 15 is the only
        // checked-change wrapper. The new checked state goes to setWaitPlayComplete, and nothing
        // happens without a view model.
        PlayerViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setWaitPlayComplete(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Dispatches a click by the wrapper's source id to one view model call. Every case reads
        // mViewModel at click time and does nothing when it is null, and an id without a case is
        // ignored.
        switch(sourceId) {
            // Id 1 belongs to btnPlay.
            case 1: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.play();
                }
                break;
            }
            // Id 2 belongs to btnPause.
            case 2: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pause();
                }
                break;
            }
            // Id 3 belongs to btnPlayPause.
            case 3: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.playPause();
                }
                break;
            }
            // Id 4 belongs to btnStop.
            case 4: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.stop();
                }
                break;
            }
            // Id 5 belongs to btnSkipToPrevious.
            case 5: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.skipToPrevious();
                }
                break;
            }
            // Id 6 belongs to btnSkipToNext.
            case 6: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.skipToNext();
                }
                break;
            }
            // Id 7 belongs to btnFastForward.
            case 7: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fastForward();
                }
                break;
            }
            // Id 8 belongs to btnRewind.
            case 8: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.rewind();
                }
                break;
            }
            // Ids 9 to 12 belong to buttons 29 to 32, and each sets one fixed play mode.
            case 9: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setPlayMode(PlayMode.PLAYLIST_LOOP);
                }
                break;
            }
            case 10: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setPlayMode(PlayMode.LOOP);
                }
                break;
            }
            case 11: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setPlayMode(PlayMode.SHUFFLE);
                }
                break;
            }
            case 12: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setPlayMode(PlayMode.SINGLE_ONCE);
                }
                break;
            }
            // Id 13 belongs to btnStartSleepTimer and always starts the timer with the fixed value
            // 20000.
            case 13: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startSleepTimer(20000L);
                }
                break;
            }
            // Id 14 belongs to btnCancelSleepTimer.
            case 14: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.cancelSleepTimer();
                }
                break;
            }
            // Ids 16 to 19 belong to buttons 36 to 39, and each sets one fixed speed.
            case 16: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSpeed(0.5f);
                }
                break;
            }
            case 17: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSpeed(1.0f);
                }
                break;
            }
            case 18: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSpeed(1.5f);
                }
                break;
            }
            case 19: {
                PlayerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSpeed(2.0f);
                }
                break;
            }
        }
    }
    /**
     * Forwards the seek bar's touch start to the view model held in value. The view model is
     * swapped on each pass that has the view model or invalidate bit set.
     */
    public static class OnStartTrackingTouchImpl implements SeekBarBindingAdapter.OnStartTrackingTouch{
        private PlayerViewModel value;
        public OnStartTrackingTouchImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onStartTrackingTouch(android.widget.SeekBar arg0) {
                    // value is not checked again here, since executeBindings calls setValue only
                    // with a non-null view model before handing this object to the seek bar.
                    this.value.onStartTrackingTouch(arg0);
        }
    }
    /**
     * Works like OnStartTrackingTouchImpl, but for the seek bar's touch stop.
     */
    public static class OnStopTrackingTouchImpl implements SeekBarBindingAdapter.OnStopTrackingTouch{
        private PlayerViewModel value;
        public OnStopTrackingTouchImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onStopTrackingTouch(android.widget.SeekBar arg0) {
                    // As with touch start, value was set to a non-null view model before the seek
                    // bar could call this.
                    this.value.onStopTrackingTouch(arg0);
        }
    }
}
