/*
 * Declares the typed binding for the R.layout.activity_multi_device_audio_client layout. It holds
 * final references to fifteen of that layout's views plus two bindable view-model slots. Static
 * factories either inflate the layout or attach to a view that is already inflated. Each overload
 * without a component argument fetches DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated overload that takes one; that overload calls ViewDataBinding.inflateInternal or the
 * inherited bind. The setters are abstract, so a concrete subclass decides how a new view model
 * reaches the views, while the getters only return the stored field.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import snow.music.R;
import snow.music.activity.player.PlayerStateOnlineViewModel;
import snow.player.lifecycle.PlayerViewModel;

public abstract class ActivityMultiDeviceAudioClientBinding extends ViewDataBinding {
  /**
   * The views arrive already located in the inflated hierarchy, so the constructor only assigns
   * each one, once, to its final field. _localFieldCount is passed straight to the base class,
   * which uses it to size its tracking of observable fields.
   */
  protected ActivityMultiDeviceAudioClientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btClientConnect, Button btClientSet, ImageButton btnPlayPause,
      ImageButton btnRestore, ImageButton btnSearch, TextView clientState, FrameLayout divider,
      ImageView ivDiskCover, TextView title, TextView tvArtist, TextView tvModel, TextView tvSync,
      TextView tvTitle, TextView tvTotal, LinearLayout wifiAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClientConnect = btClientConnect;
    this.btClientSet = btClientSet;
    this.btnPlayPause = btnPlayPause;
    this.btnRestore = btnRestore;
    this.btnSearch = btnSearch;
    this.clientState = clientState;
    this.divider = divider;
    this.ivDiskCover = ivDiskCover;
    this.title = title;
    this.tvArtist = tvArtist;
    this.tvModel = tvModel;
    this.tvSync = tvSync;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.wifiAudio = wifiAudio;
  }

  public final Button btClientConnect;

  public final Button btClientSet;

  public final ImageButton btnPlayPause;

  public final ImageButton btnRestore;

  public final ImageButton btnSearch;

  public final TextView clientState;

  public final FrameLayout divider;

  public final ImageView ivDiskCover;

  public final TextView title;

  public final TextView tvArtist;

  public final TextView tvModel;

  public final TextView tvSync;

  public final TextView tvTitle;

  public final TextView tvTotal;

  public final LinearLayout wifiAudio;

  @Bindable
  protected PlayerViewModel mViewModel;

  @Bindable
  protected PlayerStateOnlineViewModel mPlayerStateViewModel;

  /**
   * This is abstract, so the concrete binding controls how the value is stored and whether a
   * rebind follows. The getter below only reads the stored field.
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
   * Inflates under root with the default binding component. When attachToRoot is false, root only
   * supplies layout parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityMultiDeviceAudioClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiDeviceAudioClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiDeviceAudioClientBinding>inflateInternal(inflater, R.layout.activity_multi_device_audio_client, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is attached nowhere and gets no parent
   * layout parameters.
   */
  @NonNull
  public static ActivityMultiDeviceAudioClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiDeviceAudioClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiDeviceAudioClientBinding>inflateInternal(inflater, R.layout.activity_multi_device_audio_client, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ActivityMultiDeviceAudioClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiDeviceAudioClientBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMultiDeviceAudioClientBinding)bind(component, view, R.layout.activity_multi_device_audio_client);
  }
}
