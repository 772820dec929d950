/*
 * Concrete binding for activity_edit_tag. It finds each view with an id once in the inflated tree
 * and hands it to ActivityEditTagBinding's fields. It also keeps a dirty-flag word guarded by this
 * object's lock. invalidateAll sets a flag and asks for a rebind, hasPendingBindings reports
 * whether any flag is set, and executeBindings takes and clears the flags. The only variable,
 * MusicTagViewModel, is stored, but executeBindings reads none of it, so a rebind writes nothing
 * to the views.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import snow.music.R;

public class ActivityEditTagBindingImpl extends ActivityEditTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is kept for the
        // root, so the 13 ids take slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LL_top, 1);
        sViewsWithIds.put(R.id.ibSave, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.svTag, 4);
        sViewsWithIds.put(R.id.ivAlbumIcon, 5);
        sViewsWithIds.put(R.id.etTitle, 6);
        sViewsWithIds.put(R.id.ibTitleLink, 7);
        sViewsWithIds.put(R.id.etArtist, 8);
        sViewsWithIds.put(R.id.ibArtistLink, 9);
        sViewsWithIds.put(R.id.etAlbum, 10);
        sViewsWithIds.put(R.id.ibAlbumLink, 11);
        sViewsWithIds.put(R.id.etYear, 12);
        sViewsWithIds.put(R.id.etLyrics, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus the 13 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEditTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's parameter order, not in slot order; for
        // example, etAlbum is slot 10 but the second view argument. Adding a view means updating
        // sViewsWithIds, the array size and this argument list together. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (snow.music.wedge.MarqueeTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so later
        // lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs once the base class schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with one nonzero value; the lock keeps this
                // consistent with executeBindings running on another thread.
                mDirtyFlags = 0x2L;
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
        // Variable id 3 selects MusicTagViewModel; a wrong object type fails the cast, and any
        // other id returns false so the caller knows this layout lacks that variable.
        if (3 == variableId) {
            setMusicTagViewModel((snow.music.activity.tag.MusicTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMusicTagViewModel(@Nullable snow.music.activity.tag.MusicTagViewModel MusicTagViewModel) {
        // Only stores the reference; no dirty flag is set and no rebind is requested.
        this.mMusicTagViewModel = MusicTagViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a flag set during this pass is kept for the
            // next one; the copy is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
