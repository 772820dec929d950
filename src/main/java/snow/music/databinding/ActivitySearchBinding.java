/*
 * A data-binding class for the activity_search layout. It holds that layout's views and the bound
 * SearchViewModel, and leaves the setter to a concrete subclass. Every inflate and bind overload
 * passes R.layout.activity_search to ViewDataBinding; the overloads without a component use
 * DataBindingUtil's default component.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import snow.music.R;
import snow.music.activity.search.SearchViewModel;
import snow.music.widget.EditTextEx;

/**
 * Binding for the activity_search layout; each public field is a view from that layout, fixed at
 * construction.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClearInput;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final EditTextEx etInput;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final FrameLayout searchBar;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClearInput, FrameLayout divider, EditTextEx etInput,
      RecyclerView rvSearchResult, FrameLayout searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearInput = btnClearInput;
    this.divider = divider;
    this.etInput = etInput;
    this.rvSearchResult = rvSearchResult;
    this.searchBar = searchBar;
  }

  /**
   * SearchActivity calls this after setContentView so that the layout's expressions can reach the
   * ViewModel.
   */
  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with an explicit component; root and attachToRoot act as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent view is given, so the inflated root is not attached anywhere.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this view and the activity_search layout id.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
