/*
 * Gives typed access to the views of the activity_navigation_horizontal layout and holds one
 * NavigationViewModel for its bindings. An instance comes from an inflate overload, which builds a
 * new view tree from that layout, or from bind, which wraps a tree that is already inflated. Both
 * routes reach ViewDataBinding with the same layout id. The constructor receives every view as a
 * parameter and stores it in a final field, so the fields never change after construction. The
 * model comes in only through the abstract setNavViewModel and is read back through
 * getNavViewModel.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import snow.music.R;
import snow.music.activity.navigation.NavigationViewModel;

/**
 * Abstract because setNavViewModel has no body here, so only a concrete subclass that implements
 * it can be instantiated.
 */
public abstract class ActivityNavigationHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout LLCoverTwo;

  @NonNull
  public final RelativeLayout LLPlayer;

  @NonNull
  public final LinearLayout LLPlayerCoverTwo;

  @NonNull
  public final LinearLayout LLPlayerDvd;

  @NonNull
  public final LinearLayout LLPlayerOnlCover;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final LinearLayout itemAlbum;

  @NonNull
  public final LinearLayout itemArtist;

  @NonNull
  public final LinearLayout itemFavorite;

  @NonNull
  public final LinearLayout itemHistory;

  @NonNull
  public final LinearLayout itemLocalMusic;

  @NonNull
  public final LinearLayout itemMusicList;

  @NonNull
  public final ImageView ivCoverDvd;

  @NonNull
  public final ImageView ivDisk;

  @NonNull
  public final ImageView ivDiskCoverTwo;

  @NonNull
  public final ImageView ivDiskCoverTwoTurn;

  @NonNull
  public final ImageView ivDiskOnlyCover;

  @NonNull
  public final ImageView playIconLeft;

  @NonNull
  public final ImageView playIconRight;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalCoverDvd;

  @NonNull
  public final TextView totalCoverTwo;

  @NonNull
  public final TextView totalOnlyCover;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvArtistCoverTwo;

  @NonNull
  public final TextView tvArtistDvd;

  @NonNull
  public final TextView tvArtistOnlyCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCoverTwo;

  @NonNull
  public final TextView tvTitleDvd;

  @NonNull
  public final TextView tvTitleOnlyCover;

  @Bindable
  protected NavigationViewModel mNavViewModel;

  /**
   * The three leading arguments go unchanged to ViewDataBinding. The rest map one to one, by name
   * and position, onto the view fields, so adding a view to the layout means adding both a field
   * and a parameter here.
   */
  protected ActivityNavigationHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout LLCoverTwo, RelativeLayout LLPlayer,
      LinearLayout LLPlayerCoverTwo, LinearLayout LLPlayerDvd, LinearLayout LLPlayerOnlCover,
      ImageButton btnFavorite, ImageButton btnPlayPause, ImageButton btnSetting,
      FrameLayout divider, LinearLayout itemAlbum, LinearLayout itemArtist,
      LinearLayout itemFavorite, LinearLayout itemHistory, LinearLayout itemLocalMusic,
      LinearLayout itemMusicList, ImageView ivCoverDvd, ImageView ivDisk,
      ImageView ivDiskCoverTwo, ImageView ivDiskCoverTwoTurn, ImageView ivDiskOnlyCover,
      ImageView playIconLeft, ImageView playIconRight, LinearLayout searchBar, TextView total,
      TextView totalCoverDvd, TextView totalCoverTwo, TextView totalOnlyCover, TextView tvArtist,
      TextView tvArtistCoverTwo, TextView tvArtistDvd, TextView tvArtistOnlyCover,
      TextView tvTitle, TextView tvTitleCoverTwo, TextView tvTitleDvd, TextView tvTitleOnlyCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLCoverTwo = LLCoverTwo;
    this.LLPlayer = LLPlayer;
    this.LLPlayerCoverTwo = LLPlayerCoverTwo;
    this.LLPlayerDvd = LLPlayerDvd;
    this.LLPlayerOnlCover = LLPlayerOnlCover;
    this.btnFavorite = btnFavorite;
    this.btnPlayPause = btnPlayPause;
    this.btnSetting = btnSetting;
    this.divider = divider;
    this.itemAlbum = itemAlbum;
    this.itemArtist = itemArtist;
    this.itemFavorite = itemFavorite;
    this.itemHistory = itemHistory;
    this.itemLocalMusic = itemLocalMusic;
    this.itemMusicList = itemMusicList;
    this.ivCoverDvd = ivCoverDvd;
    this.ivDisk = ivDisk;
    this.ivDiskCoverTwo = ivDiskCoverTwo;
    this.ivDiskCoverTwoTurn = ivDiskCoverTwoTurn;
    this.ivDiskOnlyCover = ivDiskOnlyCover;
    this.playIconLeft = playIconLeft;
    this.playIconRight = playIconRight;
    this.searchBar = searchBar;
    this.total = total;
    this.totalCoverDvd = totalCoverDvd;
    this.totalCoverTwo = totalCoverTwo;
    this.totalOnlyCover = totalOnlyCover;
    this.tvArtist = tvArtist;
    this.tvArtistCoverTwo = tvArtistCoverTwo;
    this.tvArtistDvd = tvArtistDvd;
    this.tvArtistOnlyCover = tvArtistOnlyCover;
    this.tvTitle = tvTitle;
    this.tvTitleCoverTwo = tvTitleCoverTwo;
    this.tvTitleDvd = tvTitleDvd;
    this.tvTitleOnlyCover = tvTitleOnlyCover;
  }

  /**
   * Abstract, so storing the model and any rebinding it causes are left to the subclass. The
   * annotation allows null, which clears the model.
   */
  public abstract void setNavViewModel(@Nullable NavigationViewModel navViewModel);

  /**
   * Returns the model field as it currently stands, which is null before any model has been set.
   */
  @Nullable
  public NavigationViewModel getNavViewModel() {
    return mNavViewModel;
  }

  /**
   * Inflates without a parent and uses DataBindingUtil's default component, which is null when
   * none has been registered.
   */
  @NonNull
  public static ActivityNavigationHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_navigation_horizontal with a null root and attachToRoot false. The
   * returned tree is detached and gets no layout params from a parent, so the caller must add
   * getRoot() to a container itself.
   */
  @Deprecated
  @NonNull
  public static ActivityNavigationHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNavigationHorizontalBinding>inflateInternal(inflater, R.layout.activity_navigation_horizontal, null, false, component);
  }

  /**
   * Uses the default component. With attachToRoot true the tree is added to root; with false, a
   * non-null root only supplies layout params.
   */
  @NonNull
  public static ActivityNavigationHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parented inflation ends here with the fixed layout id, so only the parent, the attach flag
   * and the component vary between calls.
   */
  @Deprecated
  @NonNull
  public static ActivityNavigationHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNavigationHorizontalBinding>inflateInternal(inflater, R.layout.activity_navigation_horizontal, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one, and uses
   * the default component.
   */
  @NonNull
  public static ActivityNavigationHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, view and layout id to ViewDataBinding.bind and casts the result. The view
   * is expected to be the root of an activity_navigation_horizontal tree.
   */
  @Deprecated
  @NonNull
  public static ActivityNavigationHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNavigationHorizontalBinding)bind(component, view, R.layout.activity_navigation_horizontal);
  }
}
