/*
 * Maps a layout resource id to the binding class generated for it. getDataBinder compares layoutId
 * with each known layout in turn and builds that layout's binding over the given root view and
 * component. The table holds twelve layouts, and the equalizer screen's binding comes from the
 * snow.player.ui package. A layout missing from the table gets no binding, so each new data-bound
 * layout needs its own branch.
 */
package androidx.databinding;

import android.view.View;

import snow.music.R;
import snow.music.databinding.ActivityEditTagBindingImpl;
import snow.music.databinding.ActivityLrcOnlineListBindingImpl;
import snow.music.databinding.ActivityMultiDeviceAudioClientBindingImpl;
import snow.music.databinding.ActivityMultiDeviceAudioServiceBindingImpl;
import snow.music.databinding.ActivityNavigationBindingImpl;
import snow.music.databinding.ActivityNavigationHorizontalBindingImpl;
import snow.music.databinding.ActivityPlayerBindingImpl;
import snow.music.databinding.ActivityPlayerHorizontalBindingImpl;
import snow.music.databinding.ActivitySearchBindingImpl;
import snow.music.databinding.ActivityWirelessMusicBindingImpl;
import snow.music.databinding.FragmentBottomBarBindingImpl;
import snow.player.ui.databinding.ActivityEqualizerBindingImpl;

/**
 * The app's layout table for DataBindingUtil: the binding class of each layout that has one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Ids of distinct layouts differ, so at most one branch matches and the order of the checks
     * does not change the result. For example, a layoutId of R.layout.activity_player yields a new
     * ActivityPlayerBindingImpl wrapping root.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        if (layoutId == R.layout.activity_navigation) {
            return new ActivityNavigationBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_navigation_horizontal) {
            return new ActivityNavigationHorizontalBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_player) {
            return new ActivityPlayerBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_player_horizontal) {
            return new ActivityPlayerHorizontalBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_search) {
            return new ActivitySearchBindingImpl(component, root);
        }
        if (layoutId == R.layout.fragment_bottom_bar) {
            return new FragmentBottomBarBindingImpl(component, root);
        }
        if (layoutId == R.layout.snow_ui_activity_equalizer) {
            return new ActivityEqualizerBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_edit_tag) {
            return new ActivityEditTagBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_wireless_music) {
            return new ActivityWirelessMusicBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_lrc_online_list) {
            return new ActivityLrcOnlineListBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_multi_device_audio_service) {
            return new ActivityMultiDeviceAudioServiceBindingImpl(component, root);
        }
        if (layoutId == R.layout.activity_multi_device_audio_client) {
            return new ActivityMultiDeviceAudioClientBindingImpl(component, root);
        }
        // Reached for any id not listed above, including layouts without data binding; the caller
        // gets null rather than an exception.
        return null;
    }
}
