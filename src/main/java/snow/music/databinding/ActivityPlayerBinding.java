/*
 * Exposes the views of the activity_player layout as typed final fields and carries two models for
 * its bindings: a PlayerViewModel and a PlayerStateViewModel. An instance comes from an inflate
 * overload, which builds a new tree from that layout, or from bind, which wraps a tree that is
 * already inflated. Both routes reach ViewDataBinding with the same layout id. Each model has its
 * own abstract setter and a getter that reads its protected field back. The two models are
 * independent, so either can be set, replaced or left null without affecting the other.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import snow.music.R;
import snow.music.activity.player.PlayerStateViewModel;
import snow.music.wedge.MarqueeTextView;
import snow.player.lifecycle.PlayerViewModel;

/**
 * Abstract because both model setters lack a body here, so a concrete subclass must supply them
 * before an instance can be created.
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LLBottom;

  @NonNull
  public final LinearLayout LLTop;

  @NonNull
  public final ViewPager VPPlay;

  @NonNull
  public final ImageButton btnEqualizer;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnKeepScreenOn;

  @NonNull
  public final ImageButton btnOptionMenu;

  @NonNull
  public final ImageButton btnPlayMode;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnSleepTimer;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPrevious;

  /**
   * Typed as a plain View rather than a specific widget, so a caller must cast it to reach any
   * widget-specific methods.
   */
  @NonNull
  public final View includeLrc;

  @NonNull
  public final ImageView ivAlbumIcon;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llNavigationBar;

  @NonNull
  public final LinearLayout llStateBar;

  @NonNull
  public final LinearLayout playViewId;

  @NonNull
  public final LinearLayout playerMoreSetting;

  @NonNull
  public final RelativeLayout playerMusicViewFg;

  @NonNull
  public final SeekBar sbBalance;

  @NonNull
  public final SeekBar sbPlay;

  @NonNull
  public final SeekBar sbSpeed;

  /**
   * speed1 through speed9 are nine separate fields rather than an array, so code that treats them
   * as a group must name each one.
   */
  @NonNull
  public final FrameLayout speed1;

  @NonNull
  public final FrameLayout speed2;

  @NonNull
  public final FrameLayout speed3;

  @NonNull
  public final FrameLayout speed4;

  @NonNull
  public final FrameLayout speed5;

  @NonNull
  public final FrameLayout speed6;

  @NonNull
  public final FrameLayout speed7;

  @NonNull
  public final FrameLayout speed8;

  @NonNull
  public final FrameLayout speed9;

  @NonNull
  public final SwitchCompat swIsViewPlayer;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvBalanceOrCross;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Declared as the app's MarqueeTextView rather than TextView, so callers can use that class's
   * methods without a cast.
   */
  @NonNull
  public final MarqueeTextView tvNextSong;

  @NonNull
  public final TextView tvSleepTimerProgress;

  @NonNull
  public final TextView tvTextDuration;

  @NonNull
  public final TextView tvTextNowBalance;

  @NonNull
  public final TextView tvTextNowSpeed;

  @NonNull
  public final TextView tvTextProgress;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PlayerViewModel mPlayerViewModel;

  @Bindable
  protected PlayerStateViewModel mPlayerStateViewModel;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and the rest are matched to the
   * view fields by name. A new view in the layout therefore needs both a field and a parameter
   * here, in matching order.
   */
  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLBottom, LinearLayout LLTop, ViewPager VPPlay, ImageButton btnEqualizer,
      ImageButton btnFavorite, ImageButton btnKeepScreenOn, ImageButton btnOptionMenu,
      ImageButton btnPlayMode, ImageButton btnPlayPause, ImageButton btnSleepTimer,
      ImageButton ibMore, ImageButton ibNext, ImageButton ibPrevious, View includeLrc,
      ImageView ivAlbumIcon, LinearLayout llBg, LinearLayout llNavigationBar,
      LinearLayout llStateBar, LinearLayout playViewId, LinearLayout playerMoreSetting,
      RelativeLayout playerMusicViewFg, SeekBar sbBalance, SeekBar sbPlay, SeekBar sbSpeed,
      FrameLayout speed1, FrameLayout speed2, FrameLayout speed3, FrameLayout speed4,
      FrameLayout speed5, FrameLayout speed6, FrameLayout speed7, FrameLayout speed8,
      FrameLayout speed9, SwitchCompat swIsViewPlayer, TextView total, TextView tvArtist,
      TextView tvBalanceOrCross, TextView tvErrorMessage, MarqueeTextView tvNextSong,
      TextView tvSleepTimerProgress, TextView tvTextDuration, TextView tvTextNowBalance,
      TextView tvTextNowSpeed, TextView tvTextProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLBottom = LLBottom;
    this.LLTop = LLTop;
    this.VPPlay = VPPlay;
    this.btnEqualizer = btnEqualizer;
    this.btnFavorite = btnFavorite;
    this.btnKeepScreenOn = btnKeepScreenOn;
    this.btnOptionMenu = btnOptionMenu;
    this.btnPlayMode = btnPlayMode;
    this.btnPlayPause = btnPlayPause;
    this.btnSleepTimer = btnSleepTimer;
    this.ibMore = ibMore;
    this.ibNext = ibNext;
    this.ibPrevious = ibPrevious;
    this.includeLrc = includeLrc;
    this.ivAlbumIcon = ivAlbumIcon;
    this.llBg = llBg;
    this.llNavigationBar = llNavigationBar;
    this.llStateBar = llStateBar;
    this.playViewId = playViewId;
    this.playerMoreSetting = playerMoreSetting;
    this.playerMusicViewFg = playerMusicViewFg;
    this.sbBalance = sbBalance;
    this.sbPlay = sbPlay;
    this.sbSpeed = sbSpeed;
    this.speed1 = speed1;
    this.speed2 = speed2;
    this.speed3 = speed3;
    this.speed4 = speed4;
    this.speed5 = speed5;
    this.speed6 = speed6;
    this.speed7 = speed7;
    this.speed8 = speed8;
    this.speed9 = speed9;
    this.swIsViewPlayer = swIsViewPlayer;
    this.total = total;
    this.tvArtist = tvArtist;
    this.tvBalanceOrCross = tvBalanceOrCross;
    this.tvErrorMessage = tvErrorMessage;
    this.tvNextSong = tvNextSong;
    this.tvSleepTimerProgress = tvSleepTimerProgress;
    this.tvTextDuration = tvTextDuration;
    this.tvTextNowBalance = tvTextNowBalance;
    this.tvTextNowSpeed = tvTextNowSpeed;
    this.tvTextProgress = tvTextProgress;
    this.tvTitle = tvTitle;
  }

  /**
   * Nullable by annotation, and the subclass decides how storing this model affects the bound
   * views.
   */
  public abstract void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel);

  /**
   * Returns the stored PlayerViewModel, or null if none has been set.
   */
  @Nullable
  public PlayerViewModel getPlayerViewModel() {
    return mPlayerViewModel;
  }

  /**
   * Independent of setPlayerViewModel: setting this model leaves the other model's field as it
   * was.
   */
  public abstract void setPlayerStateViewModel(@Nullable PlayerStateViewModel playerStateViewModel);

  /**
   * Returns the stored PlayerStateViewModel, which is null until one is set.
   */
  @Nullable
  public PlayerStateViewModel getPlayerStateViewModel() {
    return mPlayerStateViewModel;
  }

  /**
   * Inflates activity_player without a parent and uses DataBindingUtil's default component, which
   * is null when none has been registered.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false. The tree therefore gets no parent layout params,
   * and the caller must add getRoot() to a container.
   */
  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  /**
   * When attachToRoot is true the tree is added to root. When it is false, a non-null root only
   * supplies layout params.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parented inflation funnels here with the fixed activity_player id, so only the root, the
   * attach flag and the component vary.
   */
  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  /**
   * Wraps a tree already inflated from activity_player instead of inflating a new one, and uses
   * the default component.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, view and layout id to ViewDataBinding.bind and casts the result to this
   * type. The view is expected to be the root of an activity_player tree.
   */
  @Deprecated
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
