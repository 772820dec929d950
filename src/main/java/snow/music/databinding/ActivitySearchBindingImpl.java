/*
 * Links a search screen's text field with SearchViewModel.input in both directions and routes the
 * clear button to SearchViewModel.clearInput. Typing runs an inverse listener that writes the
 * field's text into the input MutableLiveData. A change to that LiveData, or a new view model,
 * sets a dirty bit, and executeBindings writes the value back into the field. The constructor
 * creates the click callback before invalidateAll requests the first pass, because only a pass
 * with the full-rebind bit 0x4 attaches the click listener and text watcher.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import snow.music.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding implements snow.music.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are found by id; slots 0 to 2 hold the root, etInput and btnClearInput, as
        // the casts below show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchBar, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.rvSearchResult, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback14;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchViewModel.input.getValue()
            //         is searchViewModel.input.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // searchViewModel.input
            androidx.lifecycle.MutableLiveData<java.lang.String> searchViewModelInput = null;
            // searchViewModel.input != null
            boolean searchViewModelInputJavaLangObjectNull = false;
            // searchViewModel
            snow.music.activity.search.SearchViewModel searchViewModel = mSearchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;



            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            // With no view model or no input LiveData, the typed text is dropped silently.
            if (searchViewModelJavaLangObjectNull) {




                searchViewModelInput = searchViewModel.getInput();
                searchViewModelInputJavaLangObjectNull = (searchViewModelInput) != (null);
                if (searchViewModelInputJavaLangObjectNull) {



                    // Setting the value notifies the observer registered in executeBindings, which
                    // sets bit 0x1 and schedules a rebind that writes the same text back into
                    // etInput.
                    searchViewModelInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySearchBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field: the input LiveData, registered in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (snow.music.widget.EditTextEx) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.btnClearInput.setTag(null);
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new snow.music.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that makes executeBindings attach listeners; it also falls
                // inside the 0x7 mask, so the text is refreshed too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setSearchViewModel((snow.music.activity.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable snow.music.activity.search.SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads input from the new view model and moves the observer to its
            // LiveData, without reattaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModelInput(androidx.lifecycle.MutableLiveData<java.lang.String> SearchViewModelInput, int fieldId) {
        // fieldId 0 is the whole-value change that the input LiveData's observer reports; only
        // that sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps bits set during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String searchViewModelInputGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> searchViewModelInput = null;
        // searchViewModel
        snow.music.activity.search.SearchViewModel searchViewModel = mSearchViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // read searchViewModel.input
                searchViewModelInput = (searchViewModel != null) ? searchViewModel.getInput() : null;

                // A null view model gives a null LiveData here, and registering null drops the
                // observer of any earlier input.
                updateLiveDataRegistration(0, searchViewModelInput);


                // read searchViewModel.input.getValue()
                searchViewModelInputGetValue = (searchViewModelInput != null) ? searchViewModelInput.getValue() : null;
        }
        // Example: after typing, dirtyFlags is 0x1. 0x1 & 0x4 is zero, so listeners are not
        // attached again, while 0x1 & 0x7 is non-zero, so the text is still set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnClearInput.setOnClickListener(mCallback14);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips text that matches the current content, so echoing typed text back
            // neither resets the field nor fires the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, searchViewModelInputGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchViewModel != null
        boolean searchViewModelJavaLangObjectNull = false;
        // searchViewModel
        snow.music.activity.search.SearchViewModel searchViewModel = mSearchViewModel;



        searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
        if (searchViewModelJavaLangObjectNull) {


            searchViewModel.clearInput();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewModel.input
        flag 1 (0x2L): searchViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
