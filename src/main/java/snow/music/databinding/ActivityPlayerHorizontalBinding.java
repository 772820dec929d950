/*
 * Holds typed references to the views of the horizontal player layout, plus the two view-model
 * variables that layout can bind, for a concrete subclass to fill in. The constructor receives
 * every view already located and stores each one in a final public field, so callers read fields
 * instead of looking views up. The static inflate and bind methods all resolve to
 * activity_player_horizontal and cast the binding that ViewDataBinding builds for that layout to
 * this type. When no component is passed, they use DataBindingUtil's default component.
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

import snow.music.R;
import snow.music.activity.player.PlayerStateViewModel;
import snow.music.visualizer.view.HistogramAloneView;
import snow.player.lifecycle.PlayerViewModel;

public abstract class ActivityPlayerHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout LLBottom;
    @NonNull
    public final LinearLayout LLTop;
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
    public final ImageView ivAlbumIcon;
    @NonNull
    public final HistogramAloneView music;
    @NonNull
    public final LinearLayout playViewId;
    @NonNull
    public final LinearLayout playerMoreSetting;
    @NonNull
    public final RelativeLayout playerMusicViewFg;
    @NonNull
    public final SeekBar sbBalance;
    @NonNull
    public final SeekBar sbSpeed;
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
    public final TextView tvErrorMessage;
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
    /**
     * Protected so the subclass setters can assign these fields; each stays null until its setter
     * runs.
     */
    @Bindable
    protected PlayerViewModel mPlayerViewModel;
    @Bindable
    protected PlayerStateViewModel mPlayerStateViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass may register. The other arguments are stored one-to-one into the fields of the same
     * name.
     */
    protected ActivityPlayerHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout LLBottom, LinearLayout LLTop, ImageButton btnEqualizer, ImageButton btnFavorite,
        ImageButton btnKeepScreenOn, ImageButton btnOptionMenu, ImageButton btnPlayMode, ImageButton btnPlayPause,
        ImageButton btnSleepTimer, ImageButton ibMore, ImageView ivAlbumIcon, HistogramAloneView music,
        LinearLayout playViewId, LinearLayout playerMoreSetting, RelativeLayout playerMusicViewFg,
        SeekBar sbBalance, SeekBar sbSpeed, FrameLayout speed1, FrameLayout speed2, FrameLayout speed3,
        FrameLayout speed4, FrameLayout speed5, FrameLayout speed6, FrameLayout speed7, FrameLayout speed8,
        FrameLayout speed9, SwitchCompat swIsViewPlayer, TextView total, TextView tvArtist, TextView tvErrorMessage,
        TextView tvSleepTimerProgress, TextView tvTextDuration, TextView tvTextNowBalance, TextView tvTextNowSpeed,
        TextView tvTextProgress, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LLBottom = LLBottom;
        this.LLTop = LLTop;
        this.btnEqualizer = btnEqualizer;
        this.btnFavorite = btnFavorite;
        this.btnKeepScreenOn = btnKeepScreenOn;
        this.btnOptionMenu = btnOptionMenu;
        this.btnPlayMode = btnPlayMode;
        this.btnPlayPause = btnPlayPause;
        this.btnSleepTimer = btnSleepTimer;
        this.ibMore = ibMore;
        this.ivAlbumIcon = ivAlbumIcon;
        this.music = music;
        this.playViewId = playViewId;
        this.playerMoreSetting = playerMoreSetting;
        this.playerMusicViewFg = playerMusicViewFg;
        this.sbBalance = sbBalance;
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
        this.tvErrorMessage = tvErrorMessage;
        this.tvSleepTimerProgress = tvSleepTimerProgress;
        this.tvTextDuration = tvTextDuration;
        this.tvTextNowBalance = tvTextNowBalance;
        this.tvTextNowSpeed = tvTextNowSpeed;
        this.tvTextProgress = tvTextProgress;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the subclass decides which dirty bits a new view model sets and whether it
     * schedules a rebind.
     */
    public abstract void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel);

    /**
     * Returns whatever the last setter call stored, which may be null.
     */
    @Nullable
    public PlayerViewModel getPlayerViewModel() {
        return mPlayerViewModel;
    }

    public abstract void setPlayerStateViewModel(@Nullable PlayerStateViewModel playerStateViewModel);

    @Nullable
    public PlayerStateViewModel getPlayerStateViewModel() {
        return mPlayerStateViewModel;
    }

    @NonNull
    public static ActivityPlayerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; a non-null root still
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes an explicit component; the non-deprecated inflate with a root delegates
     * here.
     */
    @Deprecated
    @NonNull
    public static ActivityPlayerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed by the generic
        // argument.
        return ViewDataBinding.<ActivityPlayerHorizontalBinding>inflateInternal(inflater, R.layout.activity_player_horizontal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPlayerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPlayerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false inflates the view detached, with no layout
        // parameters from a parent.
        return ViewDataBinding.<ActivityPlayerHorizontalBinding>inflateInternal(inflater, R.layout.activity_player_horizontal, null, false, component);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one.
     */
    public static ActivityPlayerHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPlayerHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for view; the result is cast
        // to this type.
        return (ActivityPlayerHorizontalBinding)bind(component, view, R.layout.activity_player_horizontal);
    }
}
