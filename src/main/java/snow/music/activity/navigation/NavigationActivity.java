/*
 * Launcher activity that sets up a PlayerViewModel for the app's player service, gives its client
 * to the base activity and hands it to NavigationViewModel, which the layout binds to. In onCreate
 * it may first ask to read storage so that an empty local music list can be scanned. It then picks
 * the portrait or landscape layout and shows one of four player areas, chosen by the saved cover
 * theme. A receiver registered at the end of onCreate and removed in onDestroy switches the area
 * while the screen is open.
 */
package snow.music.activity.navigation;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.permissionx.guolindev.PermissionX;

import snow.music.R;
import snow.music.activity.BaseActivity;
import snow.music.databinding.ActivityNavigationBinding;
import snow.music.databinding.ActivityNavigationHorizontalBinding;
import snow.music.service.AppPlayerService;
import snow.music.store.MusicStore;
import snow.music.util.PlayerUtil;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.SharedUtil;

/**
 * The launcher screen: the playing song in one of four player areas, the music library and a
 * mini player.
 */
public class NavigationActivity extends BaseActivity {
    // Sent by the theme setting with the new coverTheme
    static final String ACTION_UP_COVER = "action_up_cover";
    /**
     * Int extra carrying the new coverTheme, used directly as an index into mPlayerAreas; when it
     * is missing, theme 0 is shown.
     */
    static final String EXTRA_UP_COVER_DATA = "extra_up_cover_data";

    // The player areas by coverTheme: 0 cover and disk, 1 disk, 2 cover only, 3 cover beside the song
    private View[] mPlayerAreas;

    /**
     * Registered only after onCreate has filled mPlayerAreas, so showPlayerArea never runs on a
     * null array from here.
     */
    private final BroadcastReceiver mCoverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPlayerArea(intent.getIntExtra(EXTRA_UP_COVER_DATA, 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        PlayerViewModel playerViewModel = provider.get(PlayerViewModel.class);
        // navViewModel.init subscribes to this view model's LiveData, so the player view model is
        // set up before init is called.
        PlayerUtil.initPlayerViewModel(this, playerViewModel, AppPlayerService.class);
        setPlayerClient(playerViewModel.getPlayerClient());
        NavigationViewModel navViewModel = provider.get(NavigationViewModel.class);
        navViewModel.init(playerViewModel);
        // The local list starts out as the device's music: scanned on the first start, once the
        // user lets the app read it
        if (MusicStore.getInstance().getLocalMusicList().getMusicElements().isEmpty()) {
            // The scan runs only if every requested permission is granted; after a denial the list
            // stays empty, so the check and request repeat on the next onCreate.
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            MusicStore.getInstance().scanLocalMusic(this, null);
                        }
                    });
        }

        ImageButton btnPlayPause;
        // Both branches fill btnPlayPause and mPlayerAreas in the same order, so the click handler
        // and showPlayerArea work without knowing which layout is in use.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityNavigationHorizontalBinding binding =
                    DataBindingUtil.setContentView(this, R.layout.activity_navigation_horizontal);
            binding.setNavViewModel(navViewModel);
            binding.setLifecycleOwner(this);
            btnPlayPause = binding.btnPlayPause;
            // The index order must match the coverTheme values listed at mPlayerAreas.
            mPlayerAreas = new View[]{binding.LLPlayerCoverTwo, binding.LLPlayer, binding.LLPlayerOnlCover, binding.LLPlayerDvd};
        } else {
            ActivityNavigationBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);
            binding.setNavViewModel(navViewModel);
            binding.setLifecycleOwner(this);
            btnPlayPause = binding.btnPlayPause;
            mPlayerAreas = new View[]{binding.LLPlayerCoverTwo, binding.LLPlayer, binding.LLPlayerOnlCover, binding.LLPlayerDvd};
        }
        btnPlayPause.setOnClickListener(v -> navViewModel.playPause());

        // The saved theme is applied before the receiver exists; for example, a stored 2 shows
        // LLPlayerOnlCover and hides the other three.
        showPlayerArea(SharedUtil.getInt(this, SharedUtil.COVER_THEME, 0));
        IntentFilter filter = new IntentFilter(ACTION_UP_COVER);
        // Android 13 added the export flag; RECEIVER_NOT_EXPORTED lets only this app's broadcasts
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mCoverReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mCoverReceiver, filter);
        }
    }

    /**
     * Shows only the area at index coverTheme; a value outside 0-3 hides all four.
     */
    private void showPlayerArea(int coverTheme) {
        for (int i = 0; i < mPlayerAreas.length; i++) {
            mPlayerAreas[i].setVisibility(i == coverTheme ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the destroyed activity does not leave a
        // registered receiver behind.
        unregisterReceiver(mCoverReceiver);
        super.onDestroy();
    }
}
