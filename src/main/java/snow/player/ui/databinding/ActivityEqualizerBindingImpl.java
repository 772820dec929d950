/*
 * Keeps every equalizer control's enabled state, and the switch's checked state, in step with the
 * view model's enabled LiveData, and sends switch toggles to setAudioEffectEnabled. Each change
 * sets a bit in mDirtyFlags and requests a rebind. 0x1 means the LiveData value changed, 0x2 means
 * the view model was replaced, and 0x4 means everything was invalidated. executeBindings later
 * reads and clears the bits under the lock, then writes the views. The switch listener is
 * installed only on a pass that carries 0x4.
 */
package snow.player.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import snow.player.ui.BR;

/**
 * Implementing Listener lets mCallback1 route switch events back into
 * _internalCallbackOnCheckedChanged.
 */
public class ActivityEqualizerBindingImpl extends ActivityEqualizerBinding implements snow.player.ui.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id-only views, mapBindings relies only on the views'
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEqualizerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots, matching the casts below: index 0 is the root LinearLayout, 1 the
        // switch, 2 the chart, 3 the spinner, 4 the arrow button, 5 the bands and 6 and 7 the two
        // crollers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityEqualizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, and its slot 0 holds the enabled LiveData, as used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (snow.player.ui.widget.BandChartView) bindings[2]
                , (com.sdsmdg.harjot.crollerTest.Croller) bindings[6]
                , (android.widget.ImageButton) bindings[4]
                , (snow.player.ui.widget.EqualizerBandView) bindings[5]
                , (android.widget.Spinner) bindings[3]
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
                , (com.sdsmdg.harjot.crollerTest.Croller) bindings[7]
        );
        // Clears the binding tags now that the views have been mapped.
        this.bandChart.setTag(null);
        this.bassCroller.setTag(null);
        this.btnSpinnerArrow.setTag(null);
        this.equalizerBands.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.presetSpinner.setTag(null);
        this.swEnable.setTag(null);
        this.virtualizerCroller.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new snow.player.ui.generated.callback.OnCheckedChangeListener(this, 1);
        // This runs after mCallback1 exists, so the first binding pass can install the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 instead of OR-ing it in. That bit alone installs the listener, and the
            // 0x7 mask also matches it, so every value is refreshed as well.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only equalizerViewModel is accepted, and false is returned for any other id. A value of
        // another type fails the cast.
        if (BR.equalizerViewModel == variableId) {
            setEqualizerViewModel((snow.player.ui.equalizer.EqualizerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEqualizerViewModel(@Nullable snow.player.ui.equalizer.EqualizerViewModel EqualizerViewModel) {
        this.mEqualizerViewModel = EqualizerViewModel;
        synchronized (this) {
            // 0x2 makes executeBindings read getEnabled again from the new model and re-register
            // the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.equalizerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, so every other id reports no change.
            case 0:
                return onChangeEqualizerViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEqualizerViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EqualizerViewModelEnabled, int fieldId) {
        // Only a whole-value change marks the binding dirty with 0x1. Returning true reports the
        // change as one that matters.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them under the lock. A change that arrives during the pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean equalizerViewModelEnabledGetValue = null;
        snow.player.ui.equalizer.EqualizerViewModel equalizerViewModel = mEqualizerViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> equalizerViewModelEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue = false;

        // 0x7 covers all three bits, and each of them requires reading the enabled value again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (equalizerViewModel != null) {
                    // read equalizerViewModel.enabled
                    equalizerViewModelEnabled = equalizerViewModel.getEnabled();
                }
                // Points slot 0's observer at the current LiveData, or at null when there is no
                // model or no LiveData.
                updateLiveDataRegistration(0, equalizerViewModelEnabled);


                if (equalizerViewModelEnabled != null) {
                    // read equalizerViewModel.enabled.getValue()
                    equalizerViewModelEnabledGetValue = equalizerViewModelEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(equalizerViewModel.enabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(equalizerViewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.bandChart.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue);
            this.bassCroller.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue);
            this.btnSpinnerArrow.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue);
            this.equalizerBands.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue);
            this.presetSpinner.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swEnable, androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue);
            this.virtualizerCroller.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEqualizerViewModelEnabledGetValue);
        }
        // This pass runs only after invalidateAll, as in the constructor. No
        // InverseBindingListener is given, so the switch reaches the model only through
        // mCallback1.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swEnable, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // equalizerViewModel
        snow.player.ui.equalizer.EqualizerViewModel equalizerViewModel = mEqualizerViewModel;
        // equalizerViewModel != null
        boolean equalizerViewModelJavaLangObjectNull = false;



        // sourceId is not checked, because mCallback1 is the only callback. A toggle made while no
        // view model is set is dropped.
        equalizerViewModelJavaLangObjectNull = (equalizerViewModel) != (null);
        if (equalizerViewModelJavaLangObjectNull) {




            equalizerViewModel.setAudioEffectEnabled(callbackArg_1);
        }
    }
}
