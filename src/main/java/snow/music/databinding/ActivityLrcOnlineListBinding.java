/*
 * Exposes the views of the activity_lrc_online_list layout as final public fields. It also holds
 * two bindable slots, a PlayerViewModel and a PlayerStateViewModel, each with a getter and an
 * abstract setter that a subclass implements. The static inflate and bind factories all end at
 * ViewDataBinding.inflateInternal or bind with the activity_lrc_online_list id. The short forms
 * first supply DataBindingUtil.getDefaultComponent(). Views are fixed at construction; only the
 * two view models can change afterwards.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.wcy.lrcview.LrcView;

import snow.music.R;
import snow.music.activity.player.PlayerStateViewModel;
import snow.player.lifecycle.PlayerViewModel;

public abstract class ActivityLrcOnlineListBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout divider;

   @NonNull
   public final EditText etSinger;

   @NonNull
   public final EditText etTitle;

   @NonNull
   public final ImageButton ibSave;

   @NonNull
   public final ImageButton ibSearch;

   /**
    * Typed as LrcView from the me.wcy.lrcview library, so callers reach its own methods without a
    * cast.
    */
   @NonNull
   public final LrcView lrcView;

   @NonNull
   public final RecyclerView rvLyrics;

   /**
    * sLrcSource and sRequest share the Spinner type, so a swap in a subclass's constructor
    * arguments would still compile; their order there must match this parameter list.
    */
   @NonNull
   public final Spinner sLrcSource;

   @NonNull
   public final Spinner sRequest;

   /**
    * Both view model fields start null and are written only by the subclass setters.
    */
   @Bindable
   protected PlayerViewModel mPlayerViewModel;

   @Bindable
   protected PlayerStateViewModel mPlayerStateViewModel;

   protected ActivityLrcOnlineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
       FrameLayout divider, EditText etSinger, EditText etTitle, ImageButton ibSave,
       ImageButton ibSearch, LrcView lrcView, RecyclerView rvLyrics, Spinner sLrcSource,
       Spinner sRequest) {
     // The local field count comes from the subclass and sets how many observable fields the base
     // class tracks.
     super(_bindingComponent, _root, _localFieldCount);
     this.divider = divider;
     this.etSinger = etSinger;
     this.etTitle = etTitle;
     this.ibSave = ibSave;
     this.ibSearch = ibSearch;
     this.lrcView = lrcView;
     this.rvLyrics = rvLyrics;
     this.sLrcSource = sLrcSource;
     this.sRequest = sRequest;
   }

   public abstract void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel);

   @Nullable
   public PlayerViewModel getPlayerViewModel() {
     return mPlayerViewModel;
   }

   public abstract void setPlayerStateViewModel(
       @Nullable PlayerStateViewModel playerStateViewModel);

   @Nullable
   public PlayerStateViewModel getPlayerStateViewModel() {
     return mPlayerStateViewModel;
   }

   @NonNull
   public static ActivityLrcOnlineListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
     // Three-argument form using the default component; when attachToRoot is true, the inflated
     // view is added to root.
     return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityLrcOnlineListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
     return ViewDataBinding.<ActivityLrcOnlineListBinding>inflateInternal(inflater, R.layout.activity_lrc_online_list, root, attachToRoot, component);
   }

   @NonNull
   public static ActivityLrcOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityLrcOnlineListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
     // Inflates with no parent, so the view is returned detached and without container layout
     // params.
     return ViewDataBinding.<ActivityLrcOnlineListBinding>inflateInternal(inflater, R.layout.activity_lrc_online_list, null, false, component);
   }

   public static ActivityLrcOnlineListBinding bind(@NonNull View view) {
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityLrcOnlineListBinding bind(@NonNull View view, @Nullable Object component) {
     // The cast holds only when the base bind returns the binding for activity_lrc_online_list, so
     // the view should come from that layout.
     return (ActivityLrcOnlineListBinding)bind(component, view, R.layout.activity_lrc_online_list);
   }
}
