/*
 * Holds typed, final references to the views of the activity_edit_tag layout and one bindable
 * MusicTagViewModel slot. Its static factories either inflate that layout or attach to a view that
 * is already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with the same
 * layout id, which picks the concrete subclass at run time. The overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent() first. The view fields are set once in the
 * constructor and read directly afterwards, while the view model is swapped through the abstract
 * setter.
 */
package snow.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import snow.music.R;
import snow.music.activity.tag.MusicTagViewModel;
import snow.music.wedge.MarqueeTextView;

/**
 * Each public view field is final and non-null, so callers can use it straight after creation
 * without looking up ids.
 */
public abstract class ActivityEditTagBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout LLTop;

   @NonNull
   public final EditText etAlbum;

   @NonNull
   public final EditText etArtist;

   @NonNull
   public final EditText etLyrics;

   @NonNull
   public final EditText etTitle;

   @NonNull
   public final EditText etYear;

   @NonNull
   public final ImageButton ibAlbumLink;

   @NonNull
   public final ImageButton ibArtistLink;

   @NonNull
   public final ImageButton ibSave;

   @NonNull
   public final ImageButton ibTitleLink;

   @NonNull
   public final ImageView ivAlbumIcon;

   @NonNull
   public final ScrollView svTag;

   @NonNull
   public final MarqueeTextView tvTitle;

   /**
    * Read by getMusicTagViewModel and written only by a subclass through setMusicTagViewModel, so
    * it stays null until a view model is set.
    */
   @Bindable
   protected MusicTagViewModel mMusicTagViewModel;

   protected ActivityEditTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
       LinearLayout LLTop, EditText etAlbum, EditText etArtist, EditText etLyrics,
       EditText etTitle, EditText etYear, ImageButton ibAlbumLink, ImageButton ibArtistLink,
       ImageButton ibSave, ImageButton ibTitleLink, ImageView ivAlbumIcon, ScrollView svTag,
       MarqueeTextView tvTitle) {
     // _localFieldCount tells the base class how many observable fields to track; the subclass
     // chooses that number.
     super(_bindingComponent, _root, _localFieldCount);
     this.LLTop = LLTop;
     this.etAlbum = etAlbum;
     this.etArtist = etArtist;
     this.etLyrics = etLyrics;
     this.etTitle = etTitle;
     this.etYear = etYear;
     this.ibAlbumLink = ibAlbumLink;
     this.ibArtistLink = ibArtistLink;
     this.ibSave = ibSave;
     this.ibTitleLink = ibTitleLink;
     this.ivAlbumIcon = ivAlbumIcon;
     this.svTag = svTag;
     this.tvTitle = tvTitle;
   }

   public abstract void setMusicTagViewModel(@Nullable MusicTagViewModel musicTagViewModel);

   @Nullable
   public MusicTagViewModel getMusicTagViewModel() {
     return mMusicTagViewModel;
   }

   @NonNull
   public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
     // Delegates to the four-argument form with the default component; with attachToRoot true, the
     // inflated view is added to root.
     return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
       boolean attachToRoot, @Nullable Object component) {
     return ViewDataBinding.<ActivityEditTagBinding>inflateInternal(inflater, R.layout.activity_edit_tag, root, attachToRoot, component);
   }

   @NonNull
   public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
     // Passes a null parent and attachToRoot false, so the returned root is detached and no
     // container layout params are applied.
     return ViewDataBinding.<ActivityEditTagBinding>inflateInternal(inflater, R.layout.activity_edit_tag, null, false, component);
   }

   public static ActivityEditTagBinding bind(@NonNull View view) {
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityEditTagBinding bind(@NonNull View view, @Nullable Object component) {
     // The cast relies on the base bind returning the binding for activity_edit_tag, so pass only
     // a view inflated from that layout.
     return (ActivityEditTagBinding)bind(component, view, R.layout.activity_edit_tag);
   }
}
