/*
 * Binds a player layout's title and artist text views to two LiveData strings from a
 * PlayerViewModel, and hands the layout's other views to the parent class. The constructor maps
 * the view tree into an 18-slot array and then calls invalidateAll to mark a full rebind. Setting
 * the view model, or a change in either LiveData, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers observers
 * on the current LiveData objects and writes only the text views whose bits are set.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import snow.music.R;

public class ActivityPlayerForeignBindingImpl extends ActivityPlayerForeignBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 2 are not listed because
        // they hold the root and the two data-bound text views, which are found by their layout
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LL_top, 3);
        sViewsWithIds.put(R.id.total, 4);
        sViewsWithIds.put(R.id.player_musicView_fg, 5);
        sViewsWithIds.put(R.id.play_view_id, 6);
        sViewsWithIds.put(R.id.music_foreign, 7);
        sViewsWithIds.put(R.id.ivAlbumIcon, 8);
        sViewsWithIds.put(R.id.player_more_setting, 9);
        sViewsWithIds.put(R.id.tvTextNowSpeed, 10);
        sViewsWithIds.put(R.id.sb_speed, 11);
        sViewsWithIds.put(R.id.LL_bottom, 12);
        sViewsWithIds.put(R.id.tv_player_foreign, 13);
        sViewsWithIds.put(R.id.sb_Current, 14);
        sViewsWithIds.put(R.id.tvTextDuration, 15);
        sViewsWithIds.put(R.id.ib_IsLooping, 16);
        sViewsWithIds.put(R.id.ib_pause, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlayerForeignBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the highest slot used, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerForeignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields: the title LiveData is field 0 and the
        // artist LiveData is field 1. The casts pick slots by the numbers in sViewsWithIds; for
        // example, LL_bottom is in slot 12 and becomes the first view argument.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (snow.music.visualizer.view.HistogramAloneView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags only located the views during mapping, so they are reset to null before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.tvArtist.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 alone selects every branch in
                // executeBindings: both masks, 0x19 and 0x1a, include it.
                mDirtyFlags = 0x10L;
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
        // Variable ids 5 and 6 select the two view models; any other id returns false.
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
        // Only stores the reference: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads this field.
        this.mPlayerStateViewModel = PlayerStateViewModel;
    }

    @Override
    public void setPlayerViewModel(@Nullable snow.player.lifecycle.PlayerViewModel PlayerViewModel) {
        this.mPlayerViewModel = PlayerViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so a new view model re-reads and re-registers
            // both title and artist.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for title and 1 for
        // artist. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePlayerViewModelArtist((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelTitle, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData observer reports; it sets bit 0x1,
        // which selects only the title branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelArtist(androidx.lifecycle.LiveData<java.lang.String> PlayerViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives while
        // binding runs sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerViewModelArtistGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelTitle = null;
        java.lang.String playerViewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> playerViewModelArtist = null;
        snow.player.lifecycle.PlayerViewModel playerViewModel = mPlayerViewModel;

        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.title
                        playerViewModelTitle = playerViewModel.getTitle();
                    }
                    // Registering a null LiveData, as happens when the view model is null, drops
                    // the observer on any earlier title LiveData.
                    updateLiveDataRegistration(0, playerViewModelTitle);

                    if (playerViewModelTitle != null) {
                        // read playerViewModel.title.getValue()
                        playerViewModelTitleGetValue = playerViewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.artist
                        playerViewModelArtist = playerViewModel.getArtist();
                    }
                    updateLiveDataRegistration(1, playerViewModelArtist);

                    if (playerViewModelArtist != null) {
                        // read playerViewModel.artist.getValue()
                        playerViewModelArtistGetValue = playerViewModelArtist.getValue();
                    }
            }
        }
        // Example: after only the artist LiveData changes, dirtyFlags is 0x2. 0x2 & 0x1a is
        // non-zero and 0x2 & 0x19 is zero, so only tvArtist is rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, playerViewModelArtistGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, playerViewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerViewModel.title
        flag 1 (0x2L): playerViewModel.artist
        flag 3 (0x8L): playerViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
