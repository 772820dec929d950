/*
 * Concrete binding for activity_lrc_online_list. mapBindings finds the nine views with ids, the
 * private constructor passes them to the parent's fields, and a dirty-flag word under this
 * object's lock drives rebinds. setVariable routes the two known ids to the typed setters, which
 * only keep the references. executeBindings clears the flags and writes nothing to the views.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import snow.music.R;

public class ActivityLrcOnlineListBindingImpl extends ActivityLrcOnlineListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the nine views with ids; slot 0 is the root LinearLayout, so
        // mapBindings needs 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibSave, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.lrcView, 3);
        sViewsWithIds.put(R.id.etTitle, 4);
        sViewsWithIds.put(R.id.etSinger, 5);
        sViewsWithIds.put(R.id.ibSearch, 6);
        sViewsWithIds.put(R.id.sRequest, 7);
        sViewsWithIds.put(R.id.sLrcSource, 8);
        sViewsWithIds.put(R.id.rvLyrics, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLrcOnlineListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLrcOnlineListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are picked out of order; for
        // example, etSinger comes from slot 5 before etTitle from slot 4. sRequest (slot 7) and
        // sLrcSource (slot 8) are both Spinners and a swap would compile, so keep this list
        // matched to sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (me.wcy.lrcview.LrcView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it
                // to 0.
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
        // Ids 5 and 6 select PlayerStateViewModel and PlayerViewModel; an object of the wrong type
        // fails the cast, and an unknown id returns false without touching either field.
        if (5 == variableId) {
            setPlayerStateViewModel((snow.music.activity.player.PlayerStateViewModel) variable);
        }
        else if (6 == variableId) {
            setPlayerViewModel((snow.player.lifecycle.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerStateViewModel(@Nullable snow.music.activity.player.PlayerStateViewModel PlayerStateViewModel) {
        // Assignment only; neither setter marks flags or requests a rebind.
        this.mPlayerStateViewModel = PlayerStateViewModel;
    }
    @Override
    public void setPlayerViewModel(@Nullable snow.player.lifecycle.PlayerViewModel PlayerViewModel) {
        this.mPlayerViewModel = PlayerViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under one lock means a flag set by invalidateAll during this
            // pass stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
