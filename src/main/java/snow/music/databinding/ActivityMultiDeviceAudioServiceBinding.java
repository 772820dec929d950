/*
 * Declares the typed binding for R.layout.activity_multi_device_audio_service. It holds final
 * references to thirteen of that layout's views and one bindable NavigationViewModel slot. Static
 * inflate and bind methods obtain an instance: the overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overload. That overload
 * either inflates the layout through ViewDataBinding.inflateInternal or wraps an existing view.
 * setNavViewModel is abstract, so storing and applying the view model is left to a subclass, while
 * getNavViewModel returns the stored field.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import snow.music.R;
import snow.music.activity.navigation.NavigationViewModel;

public abstract class ActivityMultiDeviceAudioServiceBinding extends ViewDataBinding {
  /**
   * Each view located by the caller is assigned once to a final field. swWifiAudio is typed as
   * AppCompat's SwitchCompat rather than the platform switch. _localFieldCount is passed unchanged
   * to the base class.
   */
  protected ActivityMultiDeviceAudioServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSetPort, TextView clientState, FrameLayout divider,
      ImageView ivDiskCover, ImageView ivQrCode, SwitchCompat swWifiAudio, TextView title,
      TextView total, TextView tvArtistCoverTwo, TextView tvIp, TextView tvPost,
      TextView tvTitleCoverTwo, LinearLayout wifiAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetPort = btnSetPort;
    this.clientState = clientState;
    this.divider = divider;
    this.ivDiskCover = ivDiskCover;
    this.ivQrCode = ivQrCode;
    this.swWifiAudio = swWifiAudio;
    this.title = title;
    this.total = total;
    this.tvArtistCoverTwo = tvArtistCoverTwo;
    this.tvIp = tvIp;
    this.tvPost = tvPost;
    this.tvTitleCoverTwo = tvTitleCoverTwo;
    this.wifiAudio = wifiAudio;
  }

  public final Button btnSetPort;

  public final TextView clientState;

  public final FrameLayout divider;

  public final ImageView ivDiskCover;

  public final ImageView ivQrCode;

  public final SwitchCompat swWifiAudio;

  public final TextView title;

  public final TextView total;

  public final TextView tvArtistCoverTwo;

  public final TextView tvIp;

  public final TextView tvPost;

  public final TextView tvTitleCoverTwo;

  public final LinearLayout wifiAudio;

  @Bindable
  protected NavigationViewModel mNavViewModel;

  public abstract void setNavViewModel(@Nullable NavigationViewModel navViewModel);

  @Nullable
  public NavigationViewModel getNavViewModel() {
    return mNavViewModel;
  }

  /**
   * Inflates under root with the default component. When attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMultiDeviceAudioServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiDeviceAudioServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiDeviceAudioServiceBinding>inflateInternal(inflater, R.layout.activity_multi_device_audio_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is unattached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityMultiDeviceAudioServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiDeviceAudioServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiDeviceAudioServiceBinding>inflateInternal(inflater, R.layout.activity_multi_device_audio_service, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component, instead of
   * inflating a new one.
   */
  public static ActivityMultiDeviceAudioServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiDeviceAudioServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMultiDeviceAudioServiceBinding)bind(component, view, R.layout.activity_multi_device_audio_service);
  }
}
