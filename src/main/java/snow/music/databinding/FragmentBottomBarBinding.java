/*
 * Holds typed references to the seven views of the fragment_bottom_bar layout and one bindable
 * BottomBarViewModel, with static factories that inflate that layout or bind an existing view. A
 * concrete subclass implements setBottomBarViewModel; getBottomBarViewModel only returns what that
 * setter stored.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import snow.music.fragment.battombar.BottomBarViewModel;

public abstract class FragmentBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnShowPlaylist;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout messagePanel;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setBottomBarViewModel runs; the subclass reads it both when binding views and
   * when handling clicks.
   */
  @Bindable
  protected BottomBarViewModel mBottomBarViewModel;

  /**
   * Views arrive already cast, in field order; _localFieldCount sizes the observable slots the
   * base class tracks for this binding.
   */
  protected FragmentBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlayPause, ImageButton btnShowPlaylist, FrameLayout divider, ImageView ivIcon,
      LinearLayout messagePanel, TextView tvArtist, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayPause = btnPlayPause;
    this.btnShowPlaylist = btnShowPlaylist;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.messagePanel = messagePanel;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  public abstract void setBottomBarViewModel(@Nullable BottomBarViewModel bottomBarViewModel);

  @Nullable
  public BottomBarViewModel getBottomBarViewModel() {
    return mBottomBarViewModel;
  }

  /**
   * Passes no parent and attachToRoot false through the overload below, so the returned root view
   * is detached; the default binding component is used.
   */
  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels here, inflating R.layout.fragment_bottom_bar through the
    // ViewDataBinding base.
    return ViewDataBinding.<FragmentBottomBarBinding>inflateInternal(inflater, R.layout.fragment_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomBarBinding>inflateInternal(inflater, R.layout.fragment_bottom_bar, null, false, component);
  }

  /**
   * For a view already inflated from fragment_bottom_bar; the cast in the overload below assumes
   * that layout.
   */
  public static FragmentBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomBarBinding)bind(component, view, R.layout.fragment_bottom_bar);
  }
}
