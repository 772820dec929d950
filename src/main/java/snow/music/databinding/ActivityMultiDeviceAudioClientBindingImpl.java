/*
 * Concrete binding for the multi-device audio client layout. One mapBindings pass locates the
 * layout's views, and the constructor hands them to the parent. Pending work is tracked in a
 * single dirty-flag word guarded by the instance lock: invalidateAll sets a flag and requests a
 * rebind, hasPendingBindings reports whether any flag is set, and executeBindings clears the word.
 * setVariable routes numeric variable ids to the two typed setters, which store the view model in
 * the parent's fields.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import snow.music.R;

public class ActivityMultiDeviceAudioClientBindingImpl extends ActivityMultiDeviceAudioClientBinding {

    /**
     * A null value tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids fill slots 1 to 15 and the array needs 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btnSearch, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.client_state, 4);
        sViewsWithIds.put(R.id.bt_client_set, 5);
        sViewsWithIds.put(R.id.bt_client_connect, 6);
        sViewsWithIds.put(R.id.tvSync, 7);
        sViewsWithIds.put(R.id.btnRestore, 8);
        sViewsWithIds.put(R.id.wifi_audio, 9);
        sViewsWithIds.put(R.id.ivDisk_cover, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_artist, 12);
        sViewsWithIds.put(R.id.tv_total, 13);
        sViewsWithIds.put(R.id.btnPlayPause, 14);
        sViewsWithIds.put(R.id.tvModel, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMultiDeviceAudioClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the hierarchy once and fills a 16-slot array. The root goes to slot 0, and each id
        // in sViewsWithIds lands at its mapped slot; for example, R.id.tvModel lands at slot 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMultiDeviceAudioClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local-field count means no observable fields are watched, which matches
        // onFieldChange always answering false. Each cast reads the slot that sViewsWithIds gave
        // the matching id; for example, btClientConnect comes from slot 6 because
        // R.id.bt_client_connect maps to 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has run, the root's layout tag is no longer needed and is cleared.
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so executeBindings runs once even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the whole word rather than OR-ing into it, so only bit 0x4 remains. The
                // lock keeps this write consistent with executeBindings, which reads and clears
                // the word under the same monitor.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the 0x4 written by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown id leaves both view models untouched and returns false. A value of the wrong type
     * for a known id makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: playerStateViewModel, 8: viewModel
        if (5 == variableId) {
            setPlayerStateViewModel((snow.music.activity.player.PlayerStateOnlineViewModel) variable);
        }
        else if (8 == variableId) {
            setViewModel((snow.player.lifecycle.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the reference is stored. mDirtyFlags is not touched, so this call does not change what
     * hasPendingBindings reports.
     */
    public void setPlayerStateViewModel(@Nullable snow.music.activity.player.PlayerStateOnlineViewModel PlayerStateViewModel) {
        this.mPlayerStateViewModel = PlayerStateViewModel;
    }
    public void setViewModel(@Nullable snow.player.lifecycle.PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a flag set by another thread after
        // this point is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
