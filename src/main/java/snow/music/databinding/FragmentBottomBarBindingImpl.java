/*
 * Keeps the play/pause button, title, secondary text, icon and a progress bar in step with a
 * BottomBarViewModel. Setting the view model or a change in any of its five LiveData values ORs a
 * bit into mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits
 * under the lock and updates only the views whose mask overlaps them. Observers on the LiveData
 * are registered inside executeBindings, so their values reach the views only from the first
 * binding pass on. Taps on the play/pause button go through one shared callback to playPause,
 * while the icon and both texts call startPlayerActivity through OnClickListenerImpl.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import snow.music.BR;
import snow.music.R;

public class FragmentBottomBarBindingImpl extends FragmentBottomBarBinding implements snow.music.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three views that have ids but no binding expressions to slots 6 to 8 of the
        // bindings array; slots 0 to 5 hold the root and the five views bound by expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.messagePanel, 7);
        sViewsWithIds.put(R.id.btnShowPlaylist, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Progress bar with no id, reachable only through this field; its max follows duration and its
     * progress follows playProgress.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    // variables
    private OnClickListenerImpl mBottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener;

    /**
     * Single click callback for the play/pause button, built with source id 1 and routed back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * -1L sets every bit so nothing looks clean before the constructor's invalidateAll narrows it
     * to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, matching the highest index 8 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots observed, one per onFieldChange case 0 to 4; the casts
        // pick bindings slots by index, for example slot 4 is btnPlayPause and slot 2 is tvTitle.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.btnPlayPause.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.tvArtist.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new snow.music.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass; without it no view would receive values until a
        // variable or LiveData changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough because every mask in
                // executeBindings contains 0x40, so a full invalidation re-runs every branch, e.g.
                // 0x40 & 0x62 is nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x40, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id this binding uses for BottomBarViewModel, the same id
        // setBottomBarViewModel notifies with; any other id returns false so the caller knows
        // nothing was set.
        if (1 == variableId) {
            setBottomBarViewModel((snow.music.fragment.battombar.BottomBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomBarViewModel(@Nullable snow.music.fragment.battombar.BottomBarViewModel BottomBarViewModel) {
        this.mBottomBarViewModel = BottomBarViewModel;
        synchronized(this) {
            // 0x20 is part of every view-model mask from 0x60 to 0x70, so a new view model
            // re-reads all five LiveData getters and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's own property 1 before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // play/pause drawable, 1 duration, 2 progress, 3 title, 4 secondary text; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBarViewModelPlayPauseDrawableRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeBottomBarViewModelDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBottomBarViewModelPlayProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeBottomBarViewModelMusicTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBottomBarViewModelSecondaryText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomBarViewModelPlayPauseDrawableRes(androidx.lifecycle.LiveData<java.lang.Integer> BottomBarViewModelPlayPauseDrawableRes, int fieldId) {
        // Only a whole-object change id marks the flag; the four handlers below follow the same
        // pattern with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarViewModelDuration(androidx.lifecycle.LiveData<java.lang.Integer> BottomBarViewModelDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarViewModelPlayProgress(androidx.lifecycle.LiveData<java.lang.Integer> BottomBarViewModelPlayProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarViewModelMusicTitle(androidx.lifecycle.LiveData<java.lang.String> BottomBarViewModelMusicTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarViewModelSecondaryText(androidx.lifecycle.LiveData<java.lang.CharSequence> BottomBarViewModelSecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes arriving while views update set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> bottomBarViewModelDuration = null;
        androidx.lifecycle.LiveData<java.lang.Integer> bottomBarViewModelPlayProgress = null;
        androidx.lifecycle.LiveData<java.lang.String> bottomBarViewModelMusicTitle = null;
        java.lang.String bottomBarViewModelMusicTitleGetValue = null;
        java.lang.Integer bottomBarViewModelPlayPauseDrawableResInt1 = null;
        int bottomBarViewModelPlayPauseDrawableResInt0Int1 = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> bottomBarViewModelSecondaryText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> bottomBarViewModelPlayPauseDrawableRes = null;
        java.lang.Integer bottomBarViewModelPlayProgressInt1 = null;
        java.lang.CharSequence bottomBarViewModelSecondaryTextGetValue = null;
        android.view.View.OnClickListener bottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener = null;
        java.lang.Integer bottomBarViewModelDurationInt1 = null;
        snow.music.fragment.battombar.BottomBarViewModel bottomBarViewModel = mBottomBarViewModel;
        int bottomBarViewModelPlayProgressInt1Int1 = 0;
        int bottomBarViewModelDurationInt1Int1 = 0;

        // 0x7f covers bits 0 to 6, so any dirty bit leads into the value-reading phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The listener depends only on the view model (0x20) or full invalidation (0x40); with
            // a null view model it stays null, which clears the click handlers set further down.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (bottomBarViewModel != null) {
                        // read BottomBarViewModel::startPlayerActivity
                        bottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener = (((mBottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener == null) ? (mBottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener).setValue(bottomBarViewModel));
                    }
            }
            // Re-read when this LiveData changed (0x1), the view model changed, or all was
            // invalidated; passing a null LiveData to updateLiveDataRegistration drops the old
            // observer for slot 0.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (bottomBarViewModel != null) {
                        // read BottomBarViewModel::playPauseDrawableRes
                        bottomBarViewModelPlayPauseDrawableRes = bottomBarViewModel.getPlayPauseDrawableRes();
                    }
                    updateLiveDataRegistration(0, bottomBarViewModelPlayPauseDrawableRes);


                    // A null LiveData or null value leaves the Integer null, and safeUnbox then
                    // yields 0, so the button is given resource id 0.
                    if (bottomBarViewModelPlayPauseDrawableRes != null) {
                        // read BottomBarViewModel.playPauseDrawableRes.getValue()
                        bottomBarViewModelPlayPauseDrawableResInt1 = bottomBarViewModelPlayPauseDrawableRes.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(BottomBarViewModel.playPauseDrawableRes.getValue())
                    bottomBarViewModelPlayPauseDrawableResInt0Int1 = androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModelPlayPauseDrawableResInt1);
            }
            // Duration feeds setMax; as with the drawable, a missing value unboxes to 0.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (bottomBarViewModel != null) {
                        // read BottomBarViewModel::duration
                        bottomBarViewModelDuration = bottomBarViewModel.getDuration();
                    }
                    updateLiveDataRegistration(1, bottomBarViewModelDuration);


                    if (bottomBarViewModelDuration != null) {
                        // read BottomBarViewModel.duration.getValue()
                        bottomBarViewModelDurationInt1 = bottomBarViewModelDuration.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(BottomBarViewModel.duration.getValue())
                    bottomBarViewModelDurationInt1Int1 = androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModelDurationInt1);
            }
            // Progress has its own bit, so a progress tick (0x4) runs only this read and
            // setProgress, leaving setMax untouched.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (bottomBarViewModel != null) {
                        // read BottomBarViewModel::playProgress
                        bottomBarViewModelPlayProgress = bottomBarViewModel.getPlayProgress();
                    }
                    updateLiveDataRegistration(2, bottomBarViewModelPlayProgress);


                    if (bottomBarViewModelPlayProgress != null) {
                        // read BottomBarViewModel.playProgress.getValue()
                        bottomBarViewModelPlayProgressInt1 = bottomBarViewModelPlayProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(BottomBarViewModel.playProgress.getValue())
                    bottomBarViewModelPlayProgressInt1Int1 = androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModelPlayProgressInt1);
            }
            // The title stays a String without unboxing, so a null value reaches setText as null.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (bottomBarViewModel != null) {
                        // read BottomBarViewModel::musicTitle
                        bottomBarViewModelMusicTitle = bottomBarViewModel.getMusicTitle();
                    }
                    updateLiveDataRegistration(3, bottomBarViewModelMusicTitle);


                    if (bottomBarViewModelMusicTitle != null) {
                        // read BottomBarViewModel.musicTitle.getValue()
                        bottomBarViewModelMusicTitleGetValue = bottomBarViewModelMusicTitle.getValue();
                    }
            }
            // The secondary text is shown in tvArtist, not tvTitle.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (bottomBarViewModel != null) {
                        // read BottomBarViewModel::secondaryText
                        bottomBarViewModelSecondaryText = bottomBarViewModel.getSecondaryText();
                    }
                    updateLiveDataRegistration(4, bottomBarViewModelSecondaryText);


                    if (bottomBarViewModelSecondaryText != null) {
                        // read BottomBarViewModel.secondaryText.getValue()
                        bottomBarViewModelSecondaryTextGetValue = bottomBarViewModelSecondaryText.getValue();
                    }
            }
        }
        // Only a full invalidation reattaches the play/pause callback, since mCallback8 never
        // changes after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnPlayPause.setOnClickListener(mCallback8);
        }
        // Example: a drawable change alone sets 0x1; 0x1 & 0x61 is nonzero while 0x1 masked with
        // 0x60, 0x62, 0x64, 0x68 and 0x70 is zero, so among the view updates only this
        // setSrcCompat runs.
        if ((dirtyFlags & 0x61L) != 0) {

            snow.music.databinding.AppBinderAdapter.setSrcCompat(this.btnPlayPause, bottomBarViewModelPlayPauseDrawableResInt0Int1);
        }
        // Icon, artist and title share one listener, so a tap on any of them calls
        // startPlayerActivity on the same view model.
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivIcon.setOnClickListener(bottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener);
            this.tvArtist.setOnClickListener(bottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener);
            this.tvTitle.setOnClickListener(bottomBarViewModelStartPlayerActivityAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // When duration and progress change in the same pass, setMax runs before setProgress,
            // so the new maximum is in place when progress is applied.
            this.mboundView5.setMax(bottomBarViewModelDurationInt1Int1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView5.setProgress(bottomBarViewModelPlayProgressInt1Int1);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, bottomBarViewModelSecondaryTextGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bottomBarViewModelMusicTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // BottomBarViewModel != null
        boolean bottomBarViewModelJavaLangObjectNull = false;
        // BottomBarViewModel
        snow.music.fragment.battombar.BottomBarViewModel bottomBarViewModel = mBottomBarViewModel;



        // sourceId is not checked because mCallback8 is the only callback; the view model is read
        // once into a local so a concurrent setter cannot null it between the check and the call.
        bottomBarViewModelJavaLangObjectNull = (bottomBarViewModel) != (null);
        if (bottomBarViewModelJavaLangObjectNull) {



            bottomBarViewModel.playPause();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private snow.music.fragment.battombar.BottomBarViewModel value;
        /**
         * Returns null for a null view model, so executeBindings attaches no listener instead of
         * one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(snow.music.fragment.battombar.BottomBarViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this instance was returned by setValue and attached to a
            // view.
            this.value.startPlayerActivity(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): BottomBarViewModel.playPauseDrawableRes
        flag 1 (0x2L): BottomBarViewModel.duration
        flag 2 (0x4L): BottomBarViewModel.playProgress
        flag 3 (0x8L): BottomBarViewModel.musicTitle
        flag 4 (0x10L): BottomBarViewModel.secondaryText
        flag 5 (0x20L): bottomBarViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
