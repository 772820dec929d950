/*
 * Gives typed, final access to the views of the activity_navigation layout and one bindable
 * NavigationViewModel slot. It offers the same static inflate and bind factories as the other
 * bindings in this package. The views arrive as constructor arguments and are copied into public
 * fields once, so activity code reads them directly instead of searching the tree. Several fields
 * share a base name with suffixes such as CoverTwo, Dvd and OnlyCover; each is its own view
 * reference, so updating one leaves the others unchanged. Every factory ends in inflateInternal or
 * bind with the activity_navigation id.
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
import snow.music.visualizer.view.NullView;

public abstract class ActivityNavigationBinding extends ViewDataBinding {
   /**
    * LLCoverTwo and LLPlayer are RelativeLayouts, while the other LL-prefixed fields are
    * LinearLayouts. Code that sets layout params on their children must use the matching params
    * class.
    */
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

   /**
    * The three buttons are ImageButtons; this class sets no listeners, so whoever holds the
    * binding wires their clicks.
    */
   @NonNull
   public final ImageButton btnFavorite;

   @NonNull
   public final ImageButton btnPlayPause;

   @NonNull
   public final ImageButton btnSetting;

   /**
    * divider and flWifiAudio are FrameLayouts; wifiAudio further down is a separate LinearLayout,
    * not the same view.
    */
   @NonNull
   public final FrameLayout divider;

   @NonNull
   public final FrameLayout flWifiAudio;

   /**
    * The six item fields are LinearLayouts, each its own view; this class attaches no behavior to
    * any of them.
    */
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

   /**
    * Five ImageView references whose names share the Disk or Cover stem; ivDiskCoverTwo and
    * ivDiskCoverTwoTurn are two different views.
    */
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

   /**
    * Typed as NullView from snow.music.visualizer.view rather than a plain View, so its own
    * methods are reachable without a cast.
    */
   @NonNull
   public final NullView llView;

   /**
    * playIconLeft and playIconRight are plain ImageViews, distinct from the ImageButton used for
    * btnPlayPause.
    */
   @NonNull
   public final ImageView playIconLeft;

   @NonNull
   public final ImageView playIconRight;

   @NonNull
   public final LinearLayout searchBar;

   /**
    * total and its three suffixed variants are four separate TextViews, and so are the tvArtist
    * and tvTitle groups below; code that shows text in one layout variant must write to the
    * matching member.
    */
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

   @NonNull
   public final LinearLayout wifiAudio;

   /**
    * Starts null; written only through the subclass's setNavViewModel and read back by
    * getNavViewModel.
    */
   @Bindable
   protected NavigationViewModel mNavViewModel;

   protected ActivityNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
       RelativeLayout LLCoverTwo, RelativeLayout LLPlayer, LinearLayout LLPlayerCoverTwo,
       LinearLayout LLPlayerDvd, LinearLayout LLPlayerOnlCover, ImageButton btnFavorite,
       ImageButton btnPlayPause, ImageButton btnSetting, FrameLayout divider,
       FrameLayout flWifiAudio, LinearLayout itemAlbum, LinearLayout itemArtist,
       LinearLayout itemFavorite, LinearLayout itemHistory, LinearLayout itemLocalMusic,
       LinearLayout itemMusicList, ImageView ivCoverDvd, ImageView ivDisk,
       ImageView ivDiskCoverTwo, ImageView ivDiskCoverTwoTurn, ImageView ivDiskOnlyCover,
       NullView llView, ImageView playIconLeft, ImageView playIconRight, LinearLayout searchBar,
       TextView total, TextView totalCoverDvd, TextView totalCoverTwo, TextView totalOnlyCover,
       TextView tvArtist, TextView tvArtistCoverTwo, TextView tvArtistDvd,
       TextView tvArtistOnlyCover, TextView tvTitle, TextView tvTitleCoverTwo,
       TextView tvTitleDvd, TextView tvTitleOnlyCover, LinearLayout wifiAudio) {
     // Each argument is stored unchanged. Many of the 38 views share a class, so a subclass that
     // passes them in the wrong order still compiles; the argument order must match this parameter
     // list exactly.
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
     this.flWifiAudio = flWifiAudio;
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
     this.llView = llView;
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
     this.wifiAudio = wifiAudio;
   }

   public abstract void setNavViewModel(@Nullable NavigationViewModel navViewModel);

   @Nullable
   public NavigationViewModel getNavViewModel() {
     return mNavViewModel;
   }

   @NonNull
   public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
     // Fills in DataBindingUtil.getDefaultComponent(); with attachToRoot true, the inflated root
     // is added to root.
     return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
     // Every inflate path reaches inflateInternal with activity_navigation, which returns the
     // concrete binding registered for that layout.
     return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, root, attachToRoot, component);
   }

   @NonNull
   public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
     // No parent and no attaching: the returned root is detached, ready to be passed to
     // setContentView or added by the caller.
     return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, null, false, component);
   }

   public static ActivityNavigationBinding bind(@NonNull View view) {
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityNavigationBinding bind(@NonNull View view, @Nullable Object component) {
     // The cast relies on the view having been inflated from activity_navigation, since the base
     // bind returns the binding registered for that layout id.
     return (ActivityNavigationBinding)bind(component, view, R.layout.activity_navigation);
   }
}
