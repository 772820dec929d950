/*
 * Defines the binding for the equalizer screen layout, giving typed access to its seven views and
 * to one bindable EqualizerViewModel. The static inflate methods build the layout
 * snow_ui_activity_equalizer and return its binding. The bind methods instead wrap a view that has
 * already been inflated. The simpler overloads pass the default binding component on to the
 * deprecated forms. A subclass supplies setEqualizerViewModel, which stores the model and starts a
 * rebind.
 */
package snow.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sdsmdg.harjot.crollerTest.Croller;

import snow.player.ui.R;
import snow.player.ui.equalizer.EqualizerViewModel;
import snow.player.ui.widget.BandChartView;
import snow.player.ui.widget.EqualizerBandView;

public abstract class ActivityEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final BandChartView bandChart;

  @NonNull
  public final Croller bassCroller;

  @NonNull
  public final ImageButton btnSpinnerArrow;

  @NonNull
  public final EqualizerBandView equalizerBands;

  @NonNull
  public final Spinner presetSpinner;

  @NonNull
  public final SwitchCompat swEnable;

  @NonNull
  public final Croller virtualizerCroller;

  /**
   * Stays null until setEqualizerViewModel runs, so getEqualizerViewModel can return null.
   */
  @Bindable
  protected EqualizerViewModel mEqualizerViewModel;

  /**
   * The view arguments arrive already found in the layout, and _localFieldCount tells the base
   * class how many observable values the subclass will track.
   */
  protected ActivityEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BandChartView bandChart, Croller bassCroller, ImageButton btnSpinnerArrow,
      EqualizerBandView equalizerBands, Spinner presetSpinner, SwitchCompat swEnable,
      Croller virtualizerCroller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandChart = bandChart;
    this.bassCroller = bassCroller;
    this.btnSpinnerArrow = btnSpinnerArrow;
    this.equalizerBands = equalizerBands;
    this.presetSpinner = presetSpinner;
    this.swEnable = swEnable;
    this.virtualizerCroller = virtualizerCroller;
  }

  public abstract void setEqualizerViewModel(@Nullable EqualizerViewModel equalizerViewModel);

  @Nullable
  public EqualizerViewModel getEqualizerViewModel() {
    return mEqualizerViewModel;
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityEqualizerBinding>inflateInternal(inflater, R.layout.snow_ui_activity_equalizer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has default layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityEqualizerBinding>inflateInternal(inflater, R.layout.snow_ui_activity_equalizer, null, false, component);
  }

  @NonNull
  public static ActivityEqualizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ActivityEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view that was laid out from snow_ui_activity_equalizer.
    // The cast assumes the binding made for that layout id is this class.
    return (ActivityEqualizerBinding)bind(component, view, R.layout.snow_ui_activity_equalizer);
  }
}
