/*
 * Gives typed access to the views of the activity_player_foreign layout and carries a
 * PlayerViewModel and a PlayerStateViewModel for its bindings. Inflate overloads build a fresh
 * tree from that layout, and bind wraps a tree that is already inflated. Both routes go through
 * ViewDataBinding with the same layout id. The views are fixed at construction, while the two
 * models are set separately through abstract setters and read back through plain getters.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import snow.music.R;
import snow.music.activity.player.PlayerStateViewModel;
import snow.music.visualizer.view.HistogramAloneView;
import snow.player.lifecycle.PlayerViewModel;

/**
 * Abstract because both model setters have no body here, so only a concrete subclass can be
 * instantiated.
 */
public abstract class ActivityPlayerForeignBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LLBottom;

  @NonNull
  public final LinearLayout LLTop;

  @NonNull
  public final ImageButton ibIsLooping;

  @NonNull
  public final ImageButton ibPause;

  @NonNull
  public final ImageView ivAlbumIcon;

  /**
   * Declared as the app's HistogramAloneView type, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final HistogramAloneView musicForeign;

  @NonNull
  public final LinearLayout playViewId;

  @NonNull
  public final LinearLayout playerMoreSetting;

  @NonNull
  public final RelativeLayout playerMusicViewFg;

  @NonNull
  public final SeekBar sbCurrent;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvPlayerForeign;

  @NonNull
  public final TextView tvTextDuration;

  @NonNull
  public final TextView tvTextNowSpeed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both models start null and are independent of each other. Layout expressions must handle
   * either one being unset.
   */
  @Bindable
  protected PlayerViewModel mPlayerViewModel;

  @Bindable
  protected PlayerStateViewModel mPlayerStateViewModel;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and the rest are stored by name in
   * the final view fields.
   */
  protected ActivityPlayerForeignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout LLBottom, LinearLayout LLTop, ImageButton ibIsLooping,
      ImageButton ibPause, ImageView ivAlbumIcon, HistogramAloneView musicForeign,
      LinearLayout playViewId, LinearLayout playerMoreSetting, RelativeLayout playerMusicViewFg,
      SeekBar sbCurrent, SeekBar sbSpeed, TextView total, TextView tvArtist,
      TextView tvPlayerForeign, TextView tvTextDuration, TextView tvTextNowSpeed,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLBottom = LLBottom;
    this.LLTop = LLTop;
    this.ibIsLooping = ibIsLooping;
    this.ibPause = ibPause;
    this.ivAlbumIcon = ivAlbumIcon;
    this.musicForeign = musicForeign;
    this.playViewId = playViewId;
    this.playerMoreSetting = playerMoreSetting;
    this.playerMusicViewFg = playerMusicViewFg;
    this.sbCurrent = sbCurrent;
    this.sbSpeed = sbSpeed;
    this.total = total;
    this.tvArtist = tvArtist;
    this.tvPlayerForeign = tvPlayerForeign;
    this.tvTextDuration = tvTextDuration;
    this.tvTextNowSpeed = tvTextNowSpeed;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the subclass decides what storing a new or null model does to the bound views.
   */
  public abstract void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel);

  /**
   * Returns the stored model as is, which is null before the first set.
   */
  @Nullable
  public PlayerViewModel getPlayerViewModel() {
    return mPlayerViewModel;
  }

  /**
   * Setting this model leaves the PlayerViewModel field untouched.
   */
  public abstract void setPlayerStateViewModel(@Nullable PlayerStateViewModel playerStateViewModel);

  @Nullable
  public PlayerStateViewModel getPlayerStateViewModel() {
    return mPlayerStateViewModel;
  }

  /**
   * Inflates without a parent and uses the default component, which DataBindingUtil returns as
   * null if none was registered.
   */
  @NonNull
  public static ActivityPlayerForeignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false, so the tree receives no parent layout params and the
   * caller must attach getRoot() itself.
   */
  @Deprecated
  @NonNull
  public static ActivityPlayerForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerForeignBinding>inflateInternal(inflater, R.layout.activity_player_foreign, null, false, component);
  }

  @NonNull
  public static ActivityPlayerForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both parented overloads end here with the fixed activity_player_foreign id.
   */
  @Deprecated
  @NonNull
  public static ActivityPlayerForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerForeignBinding>inflateInternal(inflater, R.layout.activity_player_foreign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerForeignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result. The view is
   * expected to be the root of an activity_player_foreign tree.
   */
  @Deprecated
  @NonNull
  public static ActivityPlayerForeignBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayerForeignBinding)bind(component, view, R.layout.activity_player_foreign);
  }
}
