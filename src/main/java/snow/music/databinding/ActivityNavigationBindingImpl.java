/*
 * Connects the navigation screen's views to a NavigationViewModel. The field mDirtyFlags records
 * what needs refreshing: one bit for each of the model's six LiveData properties, one for the
 * model itself and one for a full rebind. Setters and onFieldChange set bits and ask for a rebind.
 * executeBindings later takes and clears the bits, reads only the matching values and pushes them
 * into the views. Clicks reach the model in two ways: seven fixed callbacks routed through
 * _internalCallbackOnClick by source id, and reusable OnClickListenerImpl holders that carry the
 * current model.
 */
package snow.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import snow.music.BR;
import snow.music.R;

/**
 * Implements the callback Listener interface so each fixed OnClickListener built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class ActivityNavigationBindingImpl extends ActivityNavigationBinding implements snow.music.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, mapped to their slots in the bindings
     * array (29 to 41); for example R.id.LL_cover_two goes to slot 38, which the private
     * constructor casts to the first RelativeLayout argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_view, 29);
        sViewsWithIds.put(R.id.LL_player, 30);
        sViewsWithIds.put(R.id.LL_player_onlCover, 31);
        sViewsWithIds.put(R.id.total_onlyCover, 32);
        sViewsWithIds.put(R.id.LL_player_dvd, 33);
        sViewsWithIds.put(R.id.total_cover_dvd, 34);
        sViewsWithIds.put(R.id.iv_cover_dvd, 35);
        sViewsWithIds.put(R.id.LL_player_cover_two, 36);
        sViewsWithIds.put(R.id.total_cover_two, 37);
        sViewsWithIds.put(R.id.LL_cover_two, 38);
        sViewsWithIds.put(R.id.ivDisk_cover_two, 39);
        sViewsWithIds.put(R.id.fl_wifi_audio, 40);
        sViewsWithIds.put(R.id.divider, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Views kept in this class rather than the base one: previousButton, nextButton and
     * progressBar come from slots 26, 28 and 24.
     */
    @NonNull
    private final android.widget.ImageButton previousButton;
    @NonNull
    private final android.widget.ImageButton nextButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // variables
    @Nullable
    private OnClickListenerImpl favoriteListener;
    /**
     * The listener holders start null, are created on the first pass through executeBindings that
     * has a non-null model, and are then reused; later passes only re-point them with setValue.
     */
    @Nullable
    private OnClickListenerImpl1 artistListener;
    @Nullable
    private OnClickListenerImpl2 localMusicListener;
    @Nullable
    private OnClickListenerImpl3 wifiAudioListener;
    @Nullable
    private OnClickListenerImpl4 historyListener;
    @Nullable
    private OnClickListenerImpl5 musicListListener;
    @Nullable
    private OnClickListenerImpl6 playerListener;
    @Nullable
    private OnClickListenerImpl7 albumListener;
    // OnClickListener
    private final android.view.View.OnClickListener mPreviousCallback;
    // OnClickListener
    private final android.view.View.OnClickListener mSettingCallback;
    // OnClickListener
    private final android.view.View.OnClickListener mFavoriteCallback;
    // OnClickListener
    private final android.view.View.OnClickListener mSearchCallback;
    // OnClickListener
    private final android.view.View.OnClickListener mPlayIconLeftCallback;
    // OnClickListener
    private final android.view.View.OnClickListener mNextCallback;
    // OnClickListener
    private final android.view.View.OnClickListener mPlayIconRightCallback;

    /**
     * mapBindings walks the view tree under root and fills an array of 42 slots, indices 0 to 41;
     * slot 0 is the root LinearLayout and the highest id-only slot is 41.
     */
    public ActivityNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the number of observed LiveData fields, matching local field ids 0
     * to 5 in onFieldChange and updateLiveDataRegistration.
     */
    private ActivityNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (snow.music.visualizer.view.NullView) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, so the
        // view's tag is free for other use.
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
        // The root view is taken from slot 0 and stored locally because the base class has no
        // field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[24];
        this.progressBar.setTag(null);
        this.previousButton = (android.widget.ImageButton) bindings[26];
        this.previousButton.setTag(null);
        this.nextButton = (android.widget.ImageButton) bindings[28];
        this.nextButton.setTag(null);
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
        this.wifiAudio.setTag(null);
        // Links the root view to this binding so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mPreviousCallback = new snow.music.generated.callback.OnClickListener(this, 6);
        // Each fixed callback gets a distinct source id that _internalCallbackOnClick switches on;
        // for example mSettingCallback carries 2, so a tap on btnSetting ends in
        // navigateToSetting.
        mSettingCallback = new snow.music.generated.callback.OnClickListener(this, 2);
        mFavoriteCallback = new snow.music.generated.callback.OnClickListener(this, 5);
        mSearchCallback = new snow.music.generated.callback.OnClickListener(this, 1);
        mPlayIconLeftCallback = new snow.music.generated.callback.OnClickListener(this, 4);
        mNextCallback = new snow.music.generated.callback.OnClickListener(this, 7);
        mPlayIconRightCallback = new snow.music.generated.callback.OnClickListener(this, 3);
        // Must come after the callbacks are assigned, because the first pass attaches them under
        // bit 0x80 and they would be null if it ran earlier.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x80 rather than ORing; nothing is lost because every mask tested in
     * executeBindings includes 0x80, so the next pass rereads and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; this binding has no child bindings whose pending state would also
     * need checking.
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
     * Only variable id 4 is accepted, the same id setNavViewModel announces. Any other id returns
     * false so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        this.mNavViewModel = NavViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the index that executeBindings passed to updateLiveDataRegistration for that
     * LiveData; ids outside 0 to 5 return false, and the base class schedules a rebind only when
     * true comes back.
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
     * A LiveData change arrives with fieldId BR._all, and that is the only case that sets this
     * field's bit. Returning true makes the base class request a rebind; a later pass with only
     * 0x1 set then refreshes just the play/pause image.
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
     * Bit 0x2 leads the next pass to reread favoriteDrawable and reset btnFavorite's image.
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
     * Bit 0x4 refreshes only progressBar's progress, not its maximum.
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
     * Bit 0x8 refreshes only progressBar's maximum.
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
     * Bit 0x10 rewrites the four artist text views.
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
     * Bit 0x20 rewrites the four title text views.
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
     * The flags are copied and zeroed under the lock before any reading. A change that arrives
     * during the pass then sets a fresh bit and causes another pass instead of being cleared by
     * this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelPlayPauseDrawable = null;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawableGetValue = 0;
        snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
        android.view.View.OnClickListener navViewModelWifiAudioAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelFavoriteDrawable = null;
        android.view.View.OnClickListener navViewModelNavigateToArtistBrowserAndroidViewViewOnClickListener = null;
        java.lang.Integer navViewModelFavoriteDrawableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelPlayProgress = null;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgressGetValue = 0;
        android.view.View.OnClickListener navViewModelNavigateToFavoriteAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener navViewModelNavigateToHistoryAndroidViewViewOnClickListener = null;
        java.lang.String navViewModelMusicTitleGetValue = null;
        java.lang.Integer navViewModelPlayPauseDrawableGetValue = null;
        java.lang.Integer navViewModelPlayProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> navViewModelMusicTitle = null;
        android.view.View.OnClickListener navViewModelNavigateToPlayerAndroidViewViewOnClickListener = null;
        java.lang.Integer navViewModelDurationGetValue = null;
        android.view.View.OnClickListener navViewModelNavigateToAlbumAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener navViewModelNavigateToLocalMusicAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener navViewModelNavigateToMusicListBrowserAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> navViewModelDuration = null;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelFavoriteDrawableGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxNavViewModelDurationGetValue = 0;
        java.lang.CharSequence navViewModelSecondaryTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> navViewModelSecondaryText = null;

        // 0xff covers all eight bits; when none is set, the reads are skipped and every apply
        // block below also does nothing.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the play/pause bit 0x1 plus the model bit 0x40 plus the full-rebind bit
            // 0x80. For example, a playPauseDrawable change alone gives flags 0x1, and 0x1 & 0xc1
            // is nonzero, so this block and the matching apply block run while the others are
            // skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                        if (navViewModel != null) {
                            // read NavViewModel.playPauseDrawable
                            navViewModelPlayPauseDrawable = navViewModel.getPlayPauseDrawable();
                        }
                        // Runs even when the model is null, so the observer on the previous
                        // LiveData is replaced by nothing rather than left attached.
                        updateLiveDataRegistration(0, navViewModelPlayPauseDrawable);


                        // With a null model or null LiveData the value stays null, and safeUnbox
                        // turns it into 0, which reaches setImageResource below.
                        if (navViewModelPlayPauseDrawable != null) {
                            // read NavViewModel.playPauseDrawable.getValue()
                            navViewModelPlayPauseDrawableGetValue = navViewModelPlayPauseDrawable.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(NavViewModel.playPauseDrawable.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelPlayPauseDrawableGetValue);
            }
            // Listeners depend only on the model (0x40) or a full pass (0x80), so LiveData changes
            // never rebuild them. Each holder is created once and re-pointed. setValue returns
            // null for a null model, so the views then get no listener.
            if ((dirtyFlags & 0xc0L) != 0) {

                        if (navViewModel != null) {
                            // read NavViewModel::navigateToFavorite
                            navViewModelNavigateToFavoriteAndroidViewViewOnClickListener = (((favoriteListener == null) ? (favoriteListener = new OnClickListenerImpl()) : favoriteListener).setValue(navViewModel));

                            // read NavViewModel::navigateToArtistBrowser
                            navViewModelNavigateToArtistBrowserAndroidViewViewOnClickListener = (((artistListener == null) ? (artistListener = new OnClickListenerImpl1()) : artistListener).setValue(navViewModel));

                            // read NavViewModel::navigateToLocalMusic
                            navViewModelNavigateToLocalMusicAndroidViewViewOnClickListener = (((localMusicListener == null) ? (localMusicListener = new OnClickListenerImpl2()) : localMusicListener).setValue(navViewModel));

                            // read NavViewModel::wifiAudio
                            navViewModelWifiAudioAndroidViewViewOnClickListener = (((wifiAudioListener == null) ? (wifiAudioListener = new OnClickListenerImpl3()) : wifiAudioListener).setValue(navViewModel));

                            // read NavViewModel::navigateToHistory
                            navViewModelNavigateToHistoryAndroidViewViewOnClickListener = (((historyListener == null) ? (historyListener = new OnClickListenerImpl4()) : historyListener).setValue(navViewModel));

                            // read NavViewModel::navigateToMusicListBrowser
                            navViewModelNavigateToMusicListBrowserAndroidViewViewOnClickListener = (((musicListListener == null) ? (musicListListener = new OnClickListenerImpl5()) : musicListListener).setValue(navViewModel));

                            // read NavViewModel::navigateToPlayer
                            navViewModelNavigateToPlayerAndroidViewViewOnClickListener = (((playerListener == null) ? (playerListener = new OnClickListenerImpl6()) : playerListener).setValue(navViewModel));

                            // read NavViewModel::navigateToAlbum
                            navViewModelNavigateToAlbumAndroidViewViewOnClickListener = (((albumListener == null) ? (albumListener = new OnClickListenerImpl7()) : albumListener).setValue(navViewModel));
                        }
            }
            // Favorite drawable, local field 1; a null value unboxes to 0 as above.
            if ((dirtyFlags & 0xc2L) != 0) {


                        if (navViewModel != null) {
                            // read NavViewModel.favoriteDrawable
                            navViewModelFavoriteDrawable = navViewModel.getFavoriteDrawable();
                        }
                        updateLiveDataRegistration(1, navViewModelFavoriteDrawable);


                        if (navViewModelFavoriteDrawable != null) {
                            // read NavViewModel.favoriteDrawable.getValue()
                            navViewModelFavoriteDrawableGetValue = navViewModelFavoriteDrawable.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(NavViewModel.favoriteDrawable.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxNavViewModelFavoriteDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelFavoriteDrawableGetValue);
            }
            // Play progress, local field 2; a null value unboxes to 0.
            if ((dirtyFlags & 0xc4L) != 0) {


                        if (navViewModel != null) {
                            // read NavViewModel.playProgress
                            navViewModelPlayProgress = navViewModel.getPlayProgress();
                        }
                        updateLiveDataRegistration(2, navViewModelPlayProgress);


                        if (navViewModelPlayProgress != null) {
                            // read NavViewModel.playProgress.getValue()
                            navViewModelPlayProgressGetValue = navViewModelPlayProgress.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(NavViewModel.playProgress.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelPlayProgressGetValue);
            }
            // Duration, local field 3, later used as progressBar's maximum; a null value gives a
            // maximum of 0.
            if ((dirtyFlags & 0xc8L) != 0) {


                        if (navViewModel != null) {
                            // read NavViewModel.duration
                            navViewModelDuration = navViewModel.getDuration();
                        }
                        updateLiveDataRegistration(3, navViewModelDuration);


                        if (navViewModelDuration != null) {
                            // read NavViewModel.duration.getValue()
                            navViewModelDurationGetValue = navViewModelDuration.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(NavViewModel.duration.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxNavViewModelDurationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navViewModelDurationGetValue);
            }
            // Secondary text is a CharSequence and needs no unboxing; a null value is passed on to
            // setText as is.
            if ((dirtyFlags & 0xd0L) != 0) {


                        if (navViewModel != null) {
                            // read NavViewModel.secondaryText
                            navViewModelSecondaryText = navViewModel.getSecondaryText();
                        }
                        updateLiveDataRegistration(4, navViewModelSecondaryText);


                        if (navViewModelSecondaryText != null) {
                            // read NavViewModel.secondaryText.getValue()
                            navViewModelSecondaryTextGetValue = navViewModelSecondaryText.getValue();
                        }
            }
            // Title, local field 5; like the secondary text it can reach the views as null.
            if ((dirtyFlags & 0xe0L) != 0) {


                        if (navViewModel != null) {
                            // read NavViewModel.MusicTitle
                            navViewModelMusicTitle = navViewModel.getMusicTitle();
                        }
                        updateLiveDataRegistration(5, navViewModelMusicTitle);


                        if (navViewModelMusicTitle != null) {
                            // read NavViewModel.MusicTitle.getValue()
                            navViewModelMusicTitleGetValue = navViewModelMusicTitle.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.btnFavorite.setOnClickListener(mFavoriteCallback);
            // The seven fixed callbacks are attached only on a full pass. They read mNavViewModel
            // at click time, so a model change needs no reattachment.
            this.btnSetting.setOnClickListener(mSettingCallback);
            this.previousButton.setOnClickListener(mPreviousCallback);
            this.nextButton.setOnClickListener(mNextCallback);
            this.playIconLeft.setOnClickListener(mPlayIconLeftCallback);
            this.playIconRight.setOnClickListener(mPlayIconRightCallback);
            this.searchBar.setOnClickListener(mSearchCallback);
        }
        // The favorite drawable resource id goes through AppBinderAdapter.setSrcCompat, while the
        // play/pause id below goes straight to setImageResource.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1

            snow.music.databinding.AppBinderAdapter.setSrcCompat(this.btnFavorite, androidxDatabindingViewDataBindingSafeUnboxNavViewModelFavoriteDrawableGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            this.btnPlayPause.setImageResource(androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayPauseDrawableGetValue);
        }
        // One navigateToPlayer listener is shared by eight views, and the other holders each serve
        // a single view. On a pass where the model is null, all of them are set to null.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            this.itemAlbum.setOnClickListener(navViewModelNavigateToAlbumAndroidViewViewOnClickListener);
            this.itemArtist.setOnClickListener(navViewModelNavigateToArtistBrowserAndroidViewViewOnClickListener);
            this.itemFavorite.setOnClickListener(navViewModelNavigateToFavoriteAndroidViewViewOnClickListener);
            this.itemHistory.setOnClickListener(navViewModelNavigateToHistoryAndroidViewViewOnClickListener);
            this.itemLocalMusic.setOnClickListener(navViewModelNavigateToLocalMusicAndroidViewViewOnClickListener);
            this.itemMusicList.setOnClickListener(navViewModelNavigateToMusicListBrowserAndroidViewViewOnClickListener);
            this.ivDisk.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.ivDiskCoverTwoTurn.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.ivDiskOnlyCover.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.total.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvArtist.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvArtistDvd.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvTitle.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.tvTitleDvd.setOnClickListener(navViewModelNavigateToPlayerAndroidViewViewOnClickListener);
            this.wifiAudio.setOnClickListener(navViewModelWifiAudioAndroidViewViewOnClickListener);
        }
        // setMax runs before setProgress, and the order matters because ProgressBar clamps
        // progress to the current maximum. With an old max of 100, a new duration of 300000 and a
        // progress of 150000, setting progress first would store 100.
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            this.progressBar.setMax(androidxDatabindingViewDataBindingSafeUnboxNavViewModelDurationGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            this.progressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxNavViewModelPlayProgressGetValue);
        }
        // The same secondary text goes to all four artist views so every player layout shows the
        // same value.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, navViewModelSecondaryTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistCoverTwo, navViewModelSecondaryTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistDvd, navViewModelSecondaryTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistOnlyCover, navViewModelSecondaryTextGetValue);
        }
        // The same title goes to all four title views.
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, navViewModelMusicTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCoverTwo, navViewModelMusicTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleDvd, navViewModelMusicTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleOnlyCover, navViewModelMusicTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map as follows: 1 search, 2 setting, 3 and 4 playPause (right and left play
        // icons), 5 favorite, 6 previous, 7 next. Each case reads mNavViewModel into a local once,
        // so the null check and the call use the same reference. A click while the model is null
        // is ignored.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // navViewModel
            snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
            // navViewModel != null
            boolean navViewModelJavaLangObjectNull = false;

            navViewModelJavaLangObjectNull = (navViewModel) != (null);
            if (navViewModelJavaLangObjectNull) {

                navViewModel.navigateToSearch(callbackArg_0);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // navViewModel
            snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
            // navViewModel != null
            boolean navViewModelJavaLangObjectNull = false;

            navViewModelJavaLangObjectNull = (navViewModel) != (null);
            if (navViewModelJavaLangObjectNull) {

                navViewModel.navigateToSetting(callbackArg_0);
            }
            break;
        }
        // The right play icon (id 3) and the left one (id 4) both toggle playback through
        // playPause.
        case 3: {
            // localize variables for thread safety
            // navViewModel
            snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
            // navViewModel != null
            boolean navViewModelJavaLangObjectNull = false;

            navViewModelJavaLangObjectNull = (navViewModel) != (null);
            if (navViewModelJavaLangObjectNull) {

                navViewModel.playPause();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // navViewModel
            snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
            // navViewModel != null
            boolean navViewModelJavaLangObjectNull = false;

            navViewModelJavaLangObjectNull = (navViewModel) != (null);
            if (navViewModelJavaLangObjectNull) {

                navViewModel.playPause();
            }
            break;
        }
        // The favorite button toggles the favorite state of the music now playing; the image it
        // shows is updated separately through favoriteDrawable.
        case 5: {
            // localize variables for thread safety
            // navViewModel
            snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
            // navViewModel != null
            boolean navViewModelJavaLangObjectNull = false;

            navViewModelJavaLangObjectNull = (navViewModel) != (null);
            if (navViewModelJavaLangObjectNull) {

                navViewModel.togglePlayingMusicFavorite();
            }
            break;
        }
        // Previous and next (ids 6 and 7) skip within the model's queue and do not touch the
        // binding's flags.
        case 6: {
            // localize variables for thread safety
            // navViewModel
            snow.music.activity.navigation.NavigationViewModel navViewModel = mNavViewModel;
            // navViewModel != null
            boolean navViewModelJavaLangObjectNull = false;

            navViewModelJavaLangObjectNull = (navViewModel) != (null);
            if (navViewModelJavaLangObjectNull) {

                navViewModel.skipToPrevious();
            }
            break;
        }
        case 7: {
            // localize variables for thread safety
            // navViewModel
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
        /**
         * Holds the model that executeBindings last passed in. setValue returns null for a null
         * model, so the view receives no listener rather than one that forwards to nothing. This
         * holder forwards to navigateToFavorite and is set on itemFavorite.
         */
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
    /**
     * Same pattern, forwarding to navigateToArtistBrowser; executeBindings sets it on itemArtist.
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
     * Same pattern, forwarding to navigateToLocalMusic; set on itemLocalMusic.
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
     * Same pattern, forwarding to the model's wifiAudio method; set on the wifiAudio view.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl3 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.wifiAudio(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToHistory; set on itemHistory.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl4 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToHistory(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToMusicListBrowser; set on itemMusicList.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl5 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToMusicListBrowser(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToPlayer. This single instance is set on all eight
     * views: the three disk images, total, tvArtist, tvArtistDvd, tvTitle and tvTitleDvd.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl6 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToPlayer(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to navigateToAlbum; set on itemAlbum.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private snow.music.activity.navigation.NavigationViewModel value;
        public OnClickListenerImpl7 setValue(snow.music.activity.navigation.NavigationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToAlbum(arg0); 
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
        flag 5 (0x20L): navViewModel.MusicTitle
        flag 6 (0x40L): navViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
