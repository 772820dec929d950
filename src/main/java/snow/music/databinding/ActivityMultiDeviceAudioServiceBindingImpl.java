/*
 * Binds a NavigationViewModel to a mini-player layout: a progress bar, a cover image, title and
 * artist text, and three image buttons. Setting the view model, or a change in one of its five
 * LiveData properties, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * a snapshot of those bits and clears them under the lock. It re-reads and re-registers only the
 * properties whose bits are set, then pushes their values into the views. Clicks on the previous
 * and next buttons reach _internalCallbackOnClick through callback ids 1 and 2, and a click on the
 * cover goes through one reused OnClickListenerImpl.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import snow.music.R;

/**
 * Implements the callback Listener so that the two click callbacks made in the constructor can
 * call back into this object with their source ids.
 */
public class ActivityMultiDeviceAudioServiceBindingImpl extends ActivityMultiDeviceAudioServiceBinding implements snow.music.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions go to array slots 8 to 17. Slots 0 to 7 are
        // left for the bound views, which the constructor casts out of the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.sw_wifi_audio, 10);
        sViewsWithIds.put(R.id.tv_ip, 11);
        sViewsWithIds.put(R.id.tv_post, 12);
        sViewsWithIds.put(R.id.btn_set_port, 13);
        sViewsWithIds.put(R.id.iv_qr_code, 14);
        sViewsWithIds.put(R.id.client_state, 15);
        sViewsWithIds.put(R.id.wifi_audio, 16);
        sViewsWithIds.put(R.id.total, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.ImageButton mboundView6;
    @NonNull
    private final android.widget.ImageButton mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // listeners
    private OnClickListenerImpl mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener;

    public ActivityMultiDeviceAudioServiceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 is the 8 bound-view slots plus the 10 id-mapped slots listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMultiDeviceAudioServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, which must match slots 0 to 4 used in
        // onFieldChange and executeBindings. Each cast picks an array slot for the base class's
        // view fields, in the order its constructor takes them.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Each bound view has its layout tag cleared once it has been taken from the bindings
        // array.
        this.ivDiskCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.tvArtistCoverTwo.setTag(null);
        this.tvTitleCoverTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new snow.music.generated.callback.OnClickListener(this, 2);
        mCallback9 = new snow.music.generated.callback.OnClickListener(this, 1);
        // This sets the dirty bits to 0x40 just after the field initializer has set all ones.
        // Every mask tested in executeBindings contains 0x40 (for example 0x61 & 0x40 = 0x40), so
        // the first pass refreshes every view and attaches the fixed button listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits. Nothing is lost, because
                // 0x40 alone already selects every step of executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including a single property bit such as 0x8, means a pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false so the caller knows nothing
        // was set. The same id 4 is used in setNavViewModel's property change notice.
        if (4 == variableId) {
            setNavViewModel((snow.music.activity.navigation.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavViewModel(@Nullable snow.music.activity.navigation.NavigationViewModel NavViewModel) {
        // The field is written before the bit is set. Bit 0x20 is in every property mask (0x61,
        // 0x62, 0x64, 0x68, 0x70) and in the cover-listener mask 0x60, so a new model makes the
        // next pass re-read and re-register all five LiveData and rebuild the cover listener.
        this.mNavViewModel = NavViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and slot n maps to
        // bit 1 << n. An unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeNavViewModelPlayPauseDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeNavViewModelSecondaryText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeNavViewModelMusicTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNavViewModelPlayProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeNavViewModelDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the five handlers sets only its own bit, and only when the change carries BR._all;
     * any other field id returns false. For example, a duration change sets 0x10, and in the next
     * pass only the 0x70-masked steps run: re-reading duration and calling setMax.
     */
    private boolean onChangeNavViewModelPlayPauseDrawable(androidx.lifecycle.LiveData<java.lang.Integer> NavViewModelPlayPauseDrawable, int fieldId) {
        if (fieldId == snow.music.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavViewModelSecondaryText(androidx.lifecycle.LiveData<java.lang.CharSequence> NavViewModelSecondaryText, int fieldId) {
        if (fieldId == snow.music.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavViewModelMusicTitle(androidx.lifecycle.LiveData<java.lang.String> NavViewModelMusicTitle, int fieldId) {
        if (fieldId == snow.music.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavViewModelPlayProgress(androidx.lifecycle.LiveData<java.lang.Integer> NavViewModelPlayProgress, int fieldId) {
        if (fieldId == snow.music.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavViewModelDuration(androidx.lifecycle.LiveData<java.lang.Integer> NavViewModelDuration, int fieldId) {
        if (fieldId == snow.music.BR._all) {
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
            // The bits are copied and cleared in one locked step. A change that arrives while the
            // views are being updated then sets fresh bits for a later pass instead of being wiped
            // out at the end of this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelPlayPauseDrawable = null;
        java.lang.String navViewModelMusicTitleGetValue = null;
        java.lang.Integer navViewModelPlayProgressGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawableGetValue = 0;
        java.lang.Integer navViewModelDurationGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgressGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelDurationGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> navViewModelSecondaryText = null;
        androidx.lifecycle.LiveData<java.lang.String> navViewModelMusicTitle = null;
        android.view.View.OnClickListener navViewModelNavigateToPlayerAndroidViewViewOnClickListener = null;
        // The model is read once into a local, so every step of this pass uses the same instance
        // even if setNavViewModel runs meanwhile.
        snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelPlayProgress = null;
        java.lang.CharSequence navViewModelSecondaryTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelDuration = null;
        java.lang.Integer navViewModelPlayPauseDrawableGetValue = null;

        // 0x7f covers all seven bits. Every narrower mask below lies inside it, so when this fails
        // none of the read steps can apply.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each property mask is its own bit plus 0x20 (new model) plus 0x40 (full refresh);
            // here that is 0x1 | 0x20 | 0x40 = 0x61.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.playPauseDrawable
                        navViewModelPlayPauseDrawable = navViewModel.getPlayPauseDrawable();
                    }
                    // Registration runs even when navViewModel is null. Slot 0 then follows
                    // whatever LiveData the current model gives, or none, before its value is
                    // read.
                    updateLiveDataRegistration(0, navViewModelPlayPauseDrawable);


                    if (navViewModelPlayPauseDrawable != null) {
                        // read navViewModel.playPauseDrawable.getValue()
                        navViewModelPlayPauseDrawableGetValue = navViewModelPlayPauseDrawable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navViewModel.playPauseDrawable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelPlayPauseDrawableGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.secondaryText
                        navViewModelSecondaryText = navViewModel.getSecondaryText();
                    }
                    updateLiveDataRegistration(1, navViewModelSecondaryText);


                    if (navViewModelSecondaryText != null) {
                        // read navViewModel.secondaryText.getValue()
                        navViewModelSecondaryTextGetValue = navViewModelSecondaryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.musicTitle
                        navViewModelMusicTitle = navViewModel.getMusicTitle();
                    }
                    updateLiveDataRegistration(2, navViewModelMusicTitle);


                    if (navViewModelMusicTitle != null) {
                        // read navViewModel.musicTitle.getValue()
                        navViewModelMusicTitleGetValue = navViewModelMusicTitle.getValue();
                    }
            }
            // The cover listener depends only on the model itself (0x20 | 0x40), not on any
            // LiveData. One OnClickListenerImpl is created lazily and re-pointed at each new
            // model. Its setValue returns null for a null model, which leaves the local null and
            // so removes the click listener.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (navViewModel != null) {
                        // read navViewModel::navigateToPlayer
                        navViewModelNavigateToPlayerAndroidViewViewOnClickListener = (((mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener == null) ? (mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener).setValue(navViewModel));
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.playProgress
                        navViewModelPlayProgress = navViewModel.getPlayProgress();
                    }
                    updateLiveDataRegistration(3, navViewModelPlayProgress);


                    if (navViewModelPlayProgress != null) {
                        // read navViewModel.playProgress.getValue()
                        navViewModelPlayProgressGetValue = navViewModelPlayProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navViewModel.playProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelPlayProgressGetValue);
            }
            // A missing duration unboxes to 0 and becomes the progress bar's max.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.duration
                        navViewModelDuration = navViewModel.getDuration();
                    }
                    updateLiveDataRegistration(4, navViewModelDuration);


                    if (navViewModelDuration != null) {
                        // read navViewModel.duration.getValue()
                        navViewModelDurationGetValue = navViewModelDuration.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navViewModel.duration.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNavViewModelDurationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelDurationGetValue);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivDiskCover.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, with an old max of 0, a new progress of 120 and a new max of 300, the opposite
        // order would clamp progress to 0 and leave it there.
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView1.setMax(androidxDatabindingViewDataBindingSafeUnboxNavViewModelDurationGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView1.setProgress(androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgressGetValue);
        }
        // The previous and next callbacks never change, so they are attached only on a full
        // refresh (0x40) and never when just the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView5.setOnClickListener(mCallback9);
            this.mboundView7.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The play or pause image comes straight from the integer resource id held in the
            // LiveData; 0 when it is missing.
            this.mboundView6.setImageResource(androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawableGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null model or unset LiveData leaves the text value null, and that null is handed
            // to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistCoverTwo, navViewModelSecondaryTextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCoverTwo, navViewModelMusicTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the callback that was clicked: 1 from the button in slot 5, 2 from
        // the button in slot 7. With no model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                // navViewModel != null
                boolean navViewModelJavaLangObjectNull = false;



                // The null check and the call both use the same local copy, so a model cleared in
                // between cannot reach the call.
                navViewModelJavaLangObjectNull = (navViewModel) != (null);
                if (navViewModelJavaLangObjectNull) {




                    navViewModel.skipToPrevious();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                // navViewModel != null
                boolean navViewModelJavaLangObjectNull = false;



                navViewModelJavaLangObjectNull = (navViewModel) != (null);
                if (navViewModelJavaLangObjectNull) {




                    navViewModel.skipToNext();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // onClick passes the clicked view to navigateToPlayer and does not check value for
            // null itself.
            this.value.navigateToPlayer(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navViewModel.playPauseDrawable
        flag 1 (0x2L): navViewModel.secondaryText
        flag 2 (0x4L): navViewModel.musicTitle
        flag 3 (0x8L): navViewModel.playProgress
        flag 4 (0x10L): navViewModel.duration
        flag 5 (0x20L): navViewModel
        flag 6 (0x40L): null
        flag 7 (0x7fL): {all}
    */
}
