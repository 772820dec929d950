/*
 * Binds a horizontal navigation screen to a NavigationViewModel. Six LiveData values (play/pause
 * icon, favorite icon, progress, duration, secondary text and title) go into buttons, a progress
 * bar and four title and four artist text views, and clicks go to the model's navigation and
 * playback methods. Each change only records a bit in mDirtyFlags, through setNavViewModel,
 * invalidateAll or the per-LiveData change handlers. executeBindings later copies and clears that
 * word under the lock and refreshes only the views whose bits are set. Fixed controls use seven
 * listeners with source ids 1 to 7 that _internalCallbackOnClick dispatches, while navigation
 * items use reusable OnClickListenerImpl holders rebound to the current model.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import snow.music.BR;
import snow.music.R;

/**
 * Implements the callback Listener interface so that each of the seven per-control listeners built
 * in the constructor can report its click back here as a source id.
 */
public class ActivityNavigationHorizontalBindingImpl extends ActivityNavigationHorizontalBinding implements snow.music.generated.callback.OnClickListener.Listener {

    /**
     * Stays null: no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 28 to 38 of the 39-entry bindings array; the constructor then
     * reads those views back by the same slot numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LL_player, 28);
        sViewsWithIds.put(R.id.LL_player_onlCover, 29);
        sViewsWithIds.put(R.id.total_onlyCover, 30);
        sViewsWithIds.put(R.id.LL_player_dvd, 31);
        sViewsWithIds.put(R.id.total_cover_dvd, 32);
        sViewsWithIds.put(R.id.iv_cover_dvd, 33);
        sViewsWithIds.put(R.id.LL_player_cover_two, 34);
        sViewsWithIds.put(R.id.total_cover_two, 35);
        sViewsWithIds.put(R.id.LL_cover_two, 36);
        sViewsWithIds.put(R.id.ivDisk_cover_two, 37);
        sViewsWithIds.put(R.id.divider, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Image button in slot 24; the full-refresh block gives it mCallback32 (source id 6), so a
     * click reaches skipToPrevious.
     */
    @NonNull
    private final android.widget.ImageButton mboundView24;
    /**
     * Image button in slot 26; it receives mCallback33 (source id 7), so a click reaches
     * skipToNext.
     */
    @NonNull
    private final android.widget.ImageButton mboundView26;
    /**
     * Progress bar in slot 27: its max comes from duration and its progress from playProgress,
     * each under its own dirty bit.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView27;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The number in a callback field's name is not its source id: mCallback27 carries 1, up
     * through mCallback33 carrying 7, and only the id matters to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Holders created on first need and then reused on every rebind; setValue only swaps the model
     * they forward to, so views keep getting the same listener instance.
     */
    private OnClickListenerImpl5 mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mNavViewModelNavigateToMusicListBrowserAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mNavViewModelNavigateToHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mNavViewModelNavigateToLocalMusicAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mNavViewModelNavigateToArtistBrowserAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mNavViewModelNavigateToAlbumAndroidViewViewOnClickListener;
    private OnClickListenerImpl mNavViewModelNavigateToFavoriteAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and fills a 39-slot array, slot 0 being the root layout
     * and slots 28 to 38 the ids listed in sViewsWithIds.
     */
    public ActivityNavigationHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast below is positional: a slot number that disagrees with the layout's view type
     * fails with a ClassCastException during construction.
     */
    private ActivityNavigationHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local field slots, matching the localFieldId cases 0 to
        // 5 in onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Once mapBindings has placed each bound view in the array, the view's tag is set back to
        // null.
        this.btnFavorite.setTag(null);
        this.btnPlayPause.setTag(null);
        this.btnSetting.setTag(null);
        this.itemAlbum.setTag(null);
        this.itemArtist.setTag(null);
        this.itemFavorite.setTag(null);
        this.itemHistory.setTag(null);
        this.itemLocalMusic.setTag(null);
        this.itemMusicList.setTag(null);
        this.ivDisk.setTag(null);
        this.ivDiskCoverTwoTurn.setTag(null);
        this.ivDiskOnlyCover.setTag(null);
        // The root layout and the views in slots 24, 26 and 27 are kept in this class's own fields
        // rather than passed to the superclass constructor.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView24 = (android.widget.ImageButton) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.ImageButton) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.ProgressBar) bindings[27];
        this.mboundView27.setTag(null);
        this.playIconLeft.setTag(null);
        this.playIconRight.setTag(null);
        this.searchBar.setTag(null);
        this.total.setTag(null);
        this.tvArtist.setTag(null);
        this.tvArtistCoverTwo.setTag(null);
        this.tvArtistDvd.setTag(null);
        this.tvArtistOnlyCover.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleCoverTwo.setTag(null);
        this.tvTitleDvd.setTag(null);
        this.tvTitleOnlyCover.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new snow.music.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 7 are the case labels of _internalCallbackOnClick. All seven final
        // listeners exist before invalidateAll, so the first bind, which attaches them under bit
        // 0x80, never finds one unassigned.
        mCallback30 = new snow.music.generated.callback.OnClickListener(this, 4);
        mCallback28 = new snow.music.generated.callback.OnClickListener(this, 2);
        mCallback32 = new snow.music.generated.callback.OnClickListener(this, 6);
        mCallback31 = new snow.music.generated.callback.OnClickListener(this, 5);
        mCallback33 = new snow.music.generated.callback.OnClickListener(this, 7);
        mCallback29 = new snow.music.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind; until it runs no view shows model data or has a click
        // listener.
        invalidateAll();
    }

    /**
     * Assigns only bit 7 (0x80), dropping any pending bits. That still refreshes everything,
     * because every mask tested in executeBindings contains 0x80, for example 0xc1 = 0x80 | 0x40 |
     * 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Called outside the lock so that scheduling a rebind does not hold this object's monitor.
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to clear it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; it is the same id setNavViewModel reports through
        // notifyPropertyChanged. Any other id returns false without touching state.
        if (4 == variableId) {
            setNavViewModel((snow.music.activity.navigation.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 6 (0x40). Every data mask from 0xc0 to 0xe0 contains it, so a new model rereads
     * all six LiveData and rebuilds the navigation listeners. The fixed callbacks are not touched,
     * because they read mNavViewModel when clicked.
     */
    @Override
    public void setNavViewModel(@Nullable snow.music.activity.navigation.NavigationViewModel NavViewModel) {
        // Assigned before the lock is taken; executeBindings and the click callbacks both read
        // this field directly.
        this.mNavViewModel = NavViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration: 0
     * play/pause icon, 1 favorite icon, 2 progress, 3 duration, 4 secondary text, 5 title. Any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavViewModelPlayPauseDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeNavViewModelFavoriteDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeNavViewModelPlayProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeNavViewModelDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeNavViewModelSecondaryText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeNavViewModelMusicTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A change counts only when fieldId is BR._all. It sets bit 0x1 and returns true to report the
     * change. The new value is not kept here, because executeBindings reads it again from the
     * LiveData.
     */
    private boolean onChangeNavViewModelPlayPauseDrawable(androidx.lifecycle.LiveData<java.lang.Integer> NavViewModelPlayPauseDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which only the 0xc2 blocks test: one rereads favoriteDrawable and the other
     * applies it to btnFavorite.
     */
    private boolean onChangeNavViewModelFavoriteDrawable(androidx.lifecycle.LiveData<java.lang.Integer> NavViewModelFavoriteDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4; only the progress bar's setProgress depends on it.
     */
    private boolean onChangeNavViewModelPlayProgress(androidx.lifecycle.LiveData<java.lang.Integer> NavViewModelPlayProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8; only the progress bar's setMax depends on it.
     */
    private boolean onChangeNavViewModelDuration(androidx.lifecycle.LiveData<java.lang.Integer> NavViewModelDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which refreshes the four artist text views under mask 0xd0.
     */
    private boolean onChangeNavViewModelSecondaryText(androidx.lifecycle.LiveData<java.lang.CharSequence> NavViewModelSecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which refreshes the four title text views under mask 0xe0.
     */
    private boolean onChangeNavViewModelMusicTitle(androidx.lifecycle.LiveData<java.lang.String> NavViewModelMusicTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes. A change that arrives while views are being updated sets a new bit
     * in the cleared word and gets its own pass, so it is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as the copy means no bit set by another thread can fall
            // between the read and the reset.
            mDirtyFlags = 0;
        }
        // Each local keeps its null or 0 default when its block is skipped. Every view update
        // below tests the same mask as the block that fills its local, so a default is never
        // applied by mistake.
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelPlayPauseDrawable = null;
        OnClickListenerImpl1 navViewModelNavigateToArtistBrowser = null;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelPlayProgress = null;
        int navViewModelFavoriteDrawableValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawable = 0;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgress = 0;
        OnClickListenerImpl6 navViewModelNavigateToAlbum = null;
        java.lang.CharSequence navViewModelSecondaryTextValue = null;
        OnClickListenerImpl4 navViewModelNavigateToMusicListBrowser = null;
        OnClickListenerImpl3 navViewModelNavigateToHistory = null;
        snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelDuration = 0;
        OnClickListenerImpl2 navViewModelNavigateToLocalMusic = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> navViewModelSecondaryText = null;
        androidx.lifecycle.LiveData<java.lang.String> navViewModelMusicTitle = null;
        java.lang.String navViewModelMusicTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelDuration = null;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelFavoriteDrawable = null;
        OnClickListenerImpl navViewModelNavigateToFavorite = null;
        OnClickListenerImpl5 navViewModelNavigateToPlayerAndroidViewViewOnClickListener = null;

        // 0xff covers all eight flags; with no bit set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // Worked case: if only the play/pause LiveData changed, the flags are 0x1, so this
            // block runs and the other data blocks are skipped. After setNavViewModel (0x40) or
            // invalidateAll (0x80), every block runs. safeUnbox turns a null value into 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.playPauseDrawable
                        navViewModelPlayPauseDrawable = navViewModel.getPlayPauseDrawable();
                    }
                    // Points observation slot 0 at the current LiveData, or at null when there is
                    // no model, so later changes come back through onFieldChange with localFieldId
                    // 0.
                    updateLiveDataRegistration(0, navViewModelPlayPauseDrawable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navViewModel.playPauseDrawable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawable = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelPlayPauseDrawable != null ? navViewModelPlayPauseDrawable.getValue() : null);
            }
            // Listeners depend only on which model is bound, so they are rebuilt only for a new
            // model or a full refresh, never for a LiveData change.
            if ((dirtyFlags & 0xc0L) != 0) {
                // With a null model all listener locals stay null, so the 0xc0 view block below
                // removes the click listeners from the navigation items and player-area views.
                if (navViewModel != null) {
                    // read navViewModel::navigateToPlayer
                    if (mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener == null) {
                        mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    // setValue returns the same holder for a non-null model, so repeated binds
                    // hand the views one unchanged instance per navigation method.
                    navViewModelNavigateToPlayerAndroidViewViewOnClickListener = mNavViewModelNavigateToPlayerAndroidViewViewOnClickListener.setValue(navViewModel);
                    // read navViewModel::navigateToMusicListBrowser
                    if (mNavViewModelNavigateToMusicListBrowserAndroidViewViewOnClickListener == null) {
                        mNavViewModelNavigateToMusicListBrowserAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    navViewModelNavigateToMusicListBrowser = mNavViewModelNavigateToMusicListBrowserAndroidViewViewOnClickListener.setValue(navViewModel);
                    // read navViewModel::navigateToHistory
                    if (mNavViewModelNavigateToHistoryAndroidViewViewOnClickListener == null) {
                        mNavViewModelNavigateToHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    navViewModelNavigateToHistory = mNavViewModelNavigateToHistoryAndroidViewViewOnClickListener.setValue(navViewModel);
                    // read navViewModel::navigateToLocalMusic
                    if (mNavViewModelNavigateToLocalMusicAndroidViewViewOnClickListener == null) {
                        mNavViewModelNavigateToLocalMusicAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    navViewModelNavigateToLocalMusic = mNavViewModelNavigateToLocalMusicAndroidViewViewOnClickListener.setValue(navViewModel);
                    // read navViewModel::navigateToArtistBrowser
                    if (mNavViewModelNavigateToArtistBrowserAndroidViewViewOnClickListener == null) {
                        mNavViewModelNavigateToArtistBrowserAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    navViewModelNavigateToArtistBrowser = mNavViewModelNavigateToArtistBrowserAndroidViewViewOnClickListener.setValue(navViewModel);
                        // read navViewModel::navigateToAlbum
                        if (mNavViewModelNavigateToAlbumAndroidViewViewOnClickListener == null) {
                            mNavViewModelNavigateToAlbumAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                        }
                        navViewModelNavigateToAlbum = mNavViewModelNavigateToAlbumAndroidViewViewOnClickListener.setValue(navViewModel);
                    // read navViewModel::navigateToFavorite
                    if (mNavViewModelNavigateToFavoriteAndroidViewViewOnClickListener == null) {
                        mNavViewModelNavigateToFavoriteAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    navViewModelNavigateToFavorite = mNavViewModelNavigateToFavoriteAndroidViewViewOnClickListener.setValue(navViewModel);
                }
            }
            // Same pattern for the favorite icon in slot 1; a null LiveData or null value gives 0.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.favoriteDrawable
                        navViewModelFavoriteDrawable = navViewModel.getFavoriteDrawable();
                    }
                    updateLiveDataRegistration(1, navViewModelFavoriteDrawable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navViewModel.favoriteDrawable.getValue())
                    navViewModelFavoriteDrawableValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelFavoriteDrawable != null ? navViewModelFavoriteDrawable.getValue() : null);
            }
            // Playback position in slot 2, unboxed to 0 when missing.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.playProgress
                        navViewModelPlayProgress = navViewModel.getPlayProgress();
                    }
                    updateLiveDataRegistration(2, navViewModelPlayProgress);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navViewModel.playProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgress = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelPlayProgress != null ? navViewModelPlayProgress.getValue() : null);
            }
            // Track length in slot 3, unboxed to 0 when missing; it becomes the progress bar's
            // max.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.duration
                        navViewModelDuration = navViewModel.getDuration();
                    }
                    updateLiveDataRegistration(3, navViewModelDuration);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navViewModel.duration.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNavViewModelDuration = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelDuration != null ? navViewModelDuration.getValue() : null);
            }
            // Secondary text in slot 4 stays a CharSequence, so a null value remains null and goes
            // to the text views as null.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.secondaryText
                        navViewModelSecondaryText = navViewModel.getSecondaryText();
                    }
                    updateLiveDataRegistration(4, navViewModelSecondaryText);


                    if (navViewModelSecondaryText != null) {
                        // read navViewModel.secondaryText.getValue()
                        navViewModelSecondaryTextValue = navViewModelSecondaryText.getValue();
                    }
            }
            // Title in slot 5; like the secondary text it is passed on without conversion, null
            // included.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (navViewModel != null) {
                        // read navViewModel.musicTitle
                        navViewModelMusicTitle = navViewModel.getMusicTitle();
                    }
                    updateLiveDataRegistration(5, navViewModelMusicTitle);


                    if (navViewModelMusicTitle != null) {
                        // read navViewModel.musicTitle.getValue()
                        navViewModelMusicTitleValue = navViewModelMusicTitle.getValue();
                    }
            }
        }
        // Bit 0x80 alone gates the seven fixed callbacks. They are attached once per full refresh
        // and need no model at bind time, because each one looks up mNavViewModel when clicked.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnFavorite.setOnClickListener(mCallback31);
            this.btnSetting.setOnClickListener(mCallback28);
            this.mboundView24.setOnClickListener(mCallback32);
            this.mboundView26.setOnClickListener(mCallback33);
            this.playIconLeft.setOnClickListener(mCallback30);
            this.playIconRight.setOnClickListener(mCallback29);
            this.searchBar.setOnClickListener(mCallback27);
        }
        // Six navigation items get their own method holders, and eight player-area views (three
        // disk images, total and the primary and Dvd title and artist texts) all share the
        // navigateToPlayer holder.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.itemAlbum.setOnClickListener(navViewModelNavigateToAlbum);
            this.itemArtist.setOnClickListener(navViewModelNavigateToArtistBrowser);
            this.itemFavorite.setOnClickListener(navViewModelNavigateToFavorite);
            this.itemHistory.setOnClickListener(navViewModelNavigateToHistory);
            this.itemLocalMusic.setOnClickListener(navViewModelNavigateToLocalMusic);
            this.itemMusicList.setOnClickListener(navViewModelNavigateToMusicListBrowser);
            this.ivDisk.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.ivDiskCoverTwoTurn.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.ivDiskOnlyCover.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.total.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvArtist.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvArtistDvd.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvTitle.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvTitleDvd.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
        }
        // btnPlayPause gets only an image here; its resource id comes from playPauseDrawable.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnPlayPause.setImageResource(androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawable);
        }
        // The favorite icon goes through AppBinderAdapter.setSrcCompat rather than a plain
        // ImageView call.
        if ((dirtyFlags & 0xc2L) != 0) {

            AppBinderAdapter.setSrcCompat(this.btnFavorite, navViewModelFavoriteDrawableValue);
        }
        // Max is set before progress because ProgressBar clamps progress to its current max. With
        // duration 240000 and progress 90000 in one pass, setting progress first would clamp 90000
        // to the old max, such as the default 100.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView27.setMax(androidxDatabindingViewDataBindingSafeUnboxNavViewModelDuration);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView27.setProgress(androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgress);
        }
        // The same secondary text goes to all four artist views, so they always show one value.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, navViewModelSecondaryTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistCoverTwo, navViewModelSecondaryTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistDvd, navViewModelSecondaryTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistOnlyCover, navViewModelSecondaryTextValue);
        }
        // Likewise the title is written to all four title views in one pass.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, navViewModelMusicTitleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCoverTwo, navViewModelMusicTitleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleDvd, navViewModelMusicTitleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleOnlyCover, navViewModelMusicTitleValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id a listener was built with. Each case reads mNavViewModel at click
        // time, so a model set after the last bind still gets clicks, and with no model a click
        // does nothing.
        switch(sourceId) {
            // Id 1 belongs to searchBar.
            case 1: {
                // navViewModel
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                boolean navViewModelNotNull = false;


                navViewModelNotNull = (navViewModel) != (null);
                if (navViewModelNotNull) {


                    navViewModel.navigateToSearch(callbackArg_0);
                }
                break;
            }
            // Id 2 belongs to btnSetting.
            case 2: {
                // navViewModel
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                boolean navViewModelNotNull = false;


                navViewModelNotNull = (navViewModel) != (null);
                if (navViewModelNotNull) {


                    navViewModel.navigateToSetting(callbackArg_0);
                }
                break;
            }
            // Id 3 belongs to playIconRight; it and id 4 both toggle playback.
            case 3: {
                // navViewModel
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                boolean navViewModelNotNull = false;


                navViewModelNotNull = (navViewModel) != (null);
                if (navViewModelNotNull) {


                    navViewModel.playPause();
                }
                break;
            }
            // Id 4 belongs to playIconLeft, with the same action as id 3.
            case 4: {
                // navViewModel
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                boolean navViewModelNotNull = false;


                navViewModelNotNull = (navViewModel) != (null);
                if (navViewModelNotNull) {


                    navViewModel.playPause();
                }
                break;
            }
            // Id 5 belongs to btnFavorite, the same button whose icon is set from
            // favoriteDrawable.
            case 5: {
                // navViewModel
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                boolean navViewModelNotNull = false;


                navViewModelNotNull = (navViewModel) != (null);
                if (navViewModelNotNull) {


                    navViewModel.togglePlayingMusicFavorite();
                }
                break;
            }
            // Id 6 belongs to the slot-24 button.
            case 6: {
                // navViewModel
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                boolean navViewModelNotNull = false;


                navViewModelNotNull = (navViewModel) != (null);
                if (navViewModelNotNull) {


                    navViewModel.skipToPrevious();
                }
                break;
            }
            // Id 7 belongs to the slot-26 button.
            case 7: {
                // navViewModel
                snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
                boolean navViewModelNotNull = false;


                navViewModelNotNull = (navViewModel) != (null);
                if (navViewModelNotNull) {


                    navViewModel.skipToNext();
                }
                break;
            }
            // Ids outside 1 to 7 are ignored.
            default:
                break;
        }
    }
    /**
     * A view gets this holder only through setValue's non-null result, so whenever it is attached,
     * value holds the model its onClick forwards to.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl5 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            // A null model yields null instead of the holder, so the caller clears the view's
            // listener rather than attaching one with no model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to navigateToPlayer unchanged; this handler serves all eight
            // player-area views.
            this.value.navigateToPlayer(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToMusicListBrowser; attached to itemMusicList.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl4 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToMusicListBrowser(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToHistory; attached to itemHistory.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl3 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToHistory(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToLocalMusic; attached to itemLocalMusic.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl2 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToLocalMusic(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToArtistBrowser; attached to itemArtist.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl1 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToArtistBrowser(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToAlbum; attached to itemAlbum.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl6 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToAlbum(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToFavorite; attached to itemFavorite.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToFavorite(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navViewModel.playPauseDrawable
        flag 1 (0x2L): navViewModel.favoriteDrawable
        flag 2 (0x4L): navViewModel.playProgress
        flag 3 (0x8L): navViewModel.duration
        flag 4 (0x10L): navViewModel.secondaryText
        flag 5 (0x20L): navViewModel.musicTitle
        flag 6 (0x40L): navViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
