/*
 * Holds typed references to the views of the activity_wireless_music layout and two bindable view
 * models, and offers static factories that inflate that layout or attach to a view already
 * inflated from it. Callers get an instance from inflate or bind, then pass a PlayerViewModel and
 * a PlayerStateOnlineViewModel to the abstract setters, which a concrete subclass implements. The
 * getters only return the fields those setters store, so both stay null until a setter has run.
 * Every view field is final and assigned once in the constructor.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import snow.music.R;
import snow.music.activity.player.PlayerStateOnlineViewModel;
import snow.music.visualizer.view.HistogramView;
import snow.player.lifecycle.PlayerViewModel;

public abstract class ActivityWirelessMusicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LLBottom;

  @NonNull
  public final LinearLayout LLTop;

  @NonNull
  public final ImageButton btnEqualizer;

  @NonNull
  public final ImageButton btnKeepScreenOn;

  @NonNull
  public final ImageButton btnOptionMenu;

  @NonNull
  public final ImageButton btnPlayMode;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnSetPlaylist;

  @NonNull
  public final ImageButton btnSleepTimer;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPrevious;

  @NonNull
  public final ImageView ivAlbumIcon;

  /**
   * Typed as the app's HistogramView rather than a platform widget, so the view at this position
   * in the layout must stay that type.
   */
  @NonNull
  public final HistogramView musicForeign;

  @NonNull
  public final LinearLayout playerMoreSetting;

  @NonNull
  public final SeekBar sbPlay;

  @NonNull
  public final SeekBar sbSpeed;

  /**
   * speed1 through speed9 are nine separate fields with no array or list grouping them, so code
   * that handles all of them must name each one.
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
  public final TextView tvArtist;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTextDuration;

  @NonNull
  public final TextView tvTextNowSpeed;

  @NonNull
  public final TextView tvTextProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Read by layout expressions; written only by the subclass's setViewModel and returned unchanged
   * by getViewModel.
   */
  @Bindable
  protected PlayerViewModel mViewModel;

  @Bindable
  protected PlayerStateOnlineViewModel mPlayerStateViewModel;

  /**
   * Receives every view already resolved and cast by the subclass, in the same order as the
   * fields; _localFieldCount tells the ViewDataBinding base how many observable slots it tracks,
   * so reordering parameters must be matched by every caller.
   */
  protected ActivityWirelessMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLBottom, LinearLayout LLTop, ImageButton btnEqualizer,
      ImageButton btnKeepScreenOn, ImageButton btnOptionMenu, ImageButton btnPlayMode,
      ImageButton btnPlayPause, ImageButton btnSetPlaylist, ImageButton btnSleepTimer,
      ImageButton ibMore, ImageButton ibNext, ImageButton ibPrevious, ImageView ivAlbumIcon,
      HistogramView musicForeign, LinearLayout playerMoreSetting, SeekBar sbPlay, SeekBar sbSpeed,
      FrameLayout speed1, FrameLayout speed2, FrameLayout speed3, FrameLayout speed4,
      FrameLayout speed5, FrameLayout speed6, FrameLayout speed7, FrameLayout speed8,
      FrameLayout speed9, SwitchCompat swIsViewPlayer, TextView tvArtist, TextView tvModel,
      TextView tvTextDuration, TextView tvTextNowSpeed, TextView tvTextProgress, TextView tvTitle,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLBottom = LLBottom;
    this.LLTop = LLTop;
    this.btnEqualizer = btnEqualizer;
    this.btnKeepScreenOn = btnKeepScreenOn;
    this.btnOptionMenu = btnOptionMenu;
    this.btnPlayMode = btnPlayMode;
    this.btnPlayPause = btnPlayPause;
    this.btnSetPlaylist = btnSetPlaylist;
    this.btnSleepTimer = btnSleepTimer;
    this.ibMore = ibMore;
    this.ibNext = ibNext;
    this.ibPrevious = ibPrevious;
    this.ivAlbumIcon = ivAlbumIcon;
    this.musicForeign = musicForeign;
    this.playerMoreSetting = playerMoreSetting;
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
    this.tvArtist = tvArtist;
    this.tvModel = tvModel;
    this.tvTextDuration = tvTextDuration;
    this.tvTextNowSpeed = tvTextNowSpeed;
    this.tvTextProgress = tvTextProgress;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  /**
   * Abstract so the concrete binding can mark its state dirty and schedule a rebind; getViewModel
   * then returns whatever was last passed, null included.
   */
  public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

  @Nullable
  public PlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPlayerStateViewModel(
      @Nullable PlayerStateOnlineViewModel playerStateViewModel);

  @Nullable
  public PlayerStateOnlineViewModel getPlayerStateViewModel() {
    return mPlayerStateViewModel;
  }

  /**
   * Delegates to the overload that passes no parent and attachToRoot false, so the returned root
   * is detached; the default DataBindingComponent is used.
   */
  @NonNull
  public static ActivityWirelessMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot pass straight through; with attachToRoot true the inflated layout is
   * added to root.
   */
  @NonNull
  public static ActivityWirelessMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWirelessMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating R.layout.activity_wireless_music through the
    // ViewDataBinding base with the given component.
    return ViewDataBinding.<ActivityWirelessMusicBinding>inflateInternal(inflater, R.layout.activity_wireless_music, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWirelessMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWirelessMusicBinding>inflateInternal(inflater, R.layout.activity_wireless_music, null, false, component);
  }

  /**
   * For a view already inflated from activity_wireless_music; the cast in the overload below
   * assumes the view came from that layout.
   */
  public static ActivityWirelessMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWirelessMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWirelessMusicBinding)bind(component, view, R.layout.activity_wireless_music);
  }
}
