package snow.music.activity.player;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import me.wcy.lrcview.LrcView;
import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.BaseActivity;
import snow.music.activity.lrc.Lrc;
import snow.music.activity.lrc.online.LrcOnlineActivity;
import snow.music.activity.player.Fragments.Fragment_Lrc;
import snow.music.activity.player.Fragments.Fragment_Visualization;
import snow.music.activity.player.Fragments.Fragment_lrc_Visualization;
import snow.music.activity.tag.MusicTagActivity;
import snow.music.databinding.ActivityPlayerBinding;
import snow.music.databinding.ActivityPlayerHorizontalBinding;
import snow.music.dialog.BottomMenuDialog;
import snow.music.dialog.PlaylistDialog;
import snow.music.dialog.SleepTimerDialog;
import snow.music.service.AppPlayerService;
import snow.music.service.suspendedwindow.FloatVisualizeWindowService;
import snow.music.store.MusicStore;
import snow.music.util.PlayerUtil;
import snow.music.view.CircleVisualizeView;
import snow.music.view.LineVisualizeView;
import snow.music.view.MyVisualizeView;
import snow.music.view.NetVisualizeView;
import snow.music.view.WebMusicView;
import snow.music.visualizer.AudioVisualizeView;
import snow.music.visualizer.view.HistogramAloneView;
import snow.music.visualizer.view.HistogramView;
import snow.music.visualizer.view.NullView;
import snow.music.visualizer.view.SingleVisualizeView;
import snow.player.AbstractPlayer;
import snow.player.audio.MusicItem;
import snow.player.audio.MusicPlayer;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.SharedUtil;

/**
 * The player screen: the playing song with its progress and controls, a visualizer chosen by the
 * "show_style" setting, and a pager of lyrics (VP_play, portrait only) whose pages show the
 * lyrics alone, the visualizer with the lyrics under it, or the visualizer alone.
 */
public class PlayerActivity extends BaseActivity {
    // How often the lyrics follow the progress and the brightness the level, in ms
    private static final long LRC_TICK = 200;

    /**
     * True while a player screen exists.
     */
    public static boolean isPlayer;
    /**
     * The song the player screen shows.
     */
    public static MusicItem nowMusicItem;
    // Visualizer rebuilds in the current retry cycle (VisualizerRetry)
    static int visualizerRetries;

    /**
     * The home-screen widget's handle on a visualizer; the widget holds one but sets none.
     */
    public static class VisualizerHelper {
    }

    // Portrait only: null in landscape
    ActivityPlayerBinding mBinding;
    /**
     * Landscape only: null in portrait.
     */
    private ActivityPlayerHorizontalBinding mHorizontalBinding;
    /**
     * The style last placed. showVisualizer keeps the album icon for values below 2.
     */
    int show_style;
    SharedPreferences spf;
    /**
     * One shared editor. Each write is applied at once.
     */
    SharedPreferences.Editor edit;
    // The player the speed bar changes; null until the player service has one
    MusicPlayer mediaPlayer;
    /**
     * Set once FloatVisualizeWindowService is bound. Null before.
     */
    FloatVisualizeWindowService.MyBinder mBinder;
    // The visualizer (visualizeView) and, in portrait, the view placeVisualizeView puts it in
    ViewGroup show_view;
    AudioVisualizeView visualizeView;
    // Also gets the lyrics an online search finds (SongOperate.getLrcContent)
    final Handler handler = new Handler(Looper.getMainLooper(), this::showOnlineLrc);
    PlayerViewModel mPlayerViewModel;

    private PlayerStateViewModel mPlayerStateViewModel;
    private final ServiceConnection mFloatWindowConnection = new FloatWindowConnection(this);
    /**
     * One instance for the screen's life. Its lyric view is reached through the static
     * Fragment_Lrc.mLrcView.
     */
    private final Fragment_Lrc mFragmentLrc = new Fragment_Lrc();
    private ImageView mAlbumIcon;
    private LinearLayout mMoreSetting;
    private ImageButton mMore;
    private SeekBar mSpeed;
    // The lyrics of the playing song, and the pager's lyric view they were last loaded into
    private String mLrc = "";
    /**
     * Null makes the next followLrc load mLrc into the pager's view.
     */
    private LrcView mLrcLoadedInto;
    /**
     * Posted in onResume and removed in onPause, so it runs only while the screen is in front.
     * Each run schedules the next.
     */
    private final Runnable mLrcTick = new Runnable() {
        @Override
        public void run() {
            followLrc();
            followBrightness();
            handler.postDelayed(this, LRC_TICK);
        }
    };
    /**
     * startVisualizer posts it 1 s after feeding the visualizer, first removing any pending run.
     */
    private final Runnable mRetryVisualizer = new VisualizerRetry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared in onDestroy.
        isPlayer = true;
        spf = getSharedPreferences(SharedUtil.SPF_NAME, Context.MODE_PRIVATE);
        edit = spf.edit();
        mediaPlayer = AbstractPlayer.mMusicPlayer;
        ViewModelProvider provider = new ViewModelProvider(this);
        mPlayerViewModel = provider.get(PlayerViewModel.class);
        // The view model is tied to the service before its client is handed on and before the
        // state view model reads it.
        PlayerUtil.initPlayerViewModel(this, mPlayerViewModel, AppPlayerService.class);
        setPlayerClient(mPlayerViewModel.getPlayerClient());
        mPlayerStateViewModel = provider.get(PlayerStateViewModel.class);
        // The extra reads as false when absent.
        mPlayerStateViewModel.init(mPlayerViewModel, getIntent().getBooleanExtra("START_BY_PENDING_INTENT", false));

        SeekBar balance;
        SwitchCompat isView;
        TextView total;
        TextView nowBalance;
        // Both branches fill the same fields. Only portrait sets show_view, mBinding and the
        // pager, and later code tells the layouts apart by those being null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHorizontalBinding = DataBindingUtil.setContentView(this, R.layout.activity_player_horizontal);
            mHorizontalBinding.setPlayerViewModel(mPlayerViewModel);
            mHorizontalBinding.setPlayerStateViewModel(mPlayerStateViewModel);
            mHorizontalBinding.setLifecycleOwner(this);
            mAlbumIcon = mHorizontalBinding.ivAlbumIcon;
            mMoreSetting = mHorizontalBinding.playerMoreSetting;
            mMore = mHorizontalBinding.ibMore;
            mSpeed = mHorizontalBinding.sbSpeed;
            balance = mHorizontalBinding.sbBalance;
            isView = mHorizontalBinding.swIsViewPlayer;
            total = mHorizontalBinding.total;
            nowBalance = mHorizontalBinding.tvTextNowBalance;
            // Landscape keeps the layout's own visualizer. placeVisualizeView replaces nothing,
            // since show_view stays null.
            visualizeView = mHorizontalBinding.music;
            // The landscape layout does not bind the speed's text
            TextView nowSpeed = mHorizontalBinding.tvTextNowSpeed;
            mPlayerViewModel.getSpeed().observe(this, speed -> nowSpeed.setText(String.valueOf(speed)));
        } else {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_player);
            mBinding.setPlayerViewModel(mPlayerViewModel);
            mBinding.setPlayerStateViewModel(mPlayerStateViewModel);
            mBinding.setLifecycleOwner(this);
            mAlbumIcon = mBinding.ivAlbumIcon;
            mMoreSetting = mBinding.playerMoreSetting;
            mMore = mBinding.ibMore;
            mSpeed = mBinding.sbSpeed;
            balance = mBinding.sbBalance;
            isView = mBinding.swIsViewPlayer;
            total = mBinding.total;
            nowBalance = mBinding.tvTextNowBalance;
            show_view = mBinding.playViewId;
            // The next song is shown unless "is_display_next_song" is off.
            mBinding.tvNextSong.setVisibility(SharedUtil.getBoolean(this, "is_display_next_song", true) ? View.VISIBLE : View.GONE);
            initPager();
        }

        mPlayerViewModel.getPlayingMusicItem().observe(this, musicItem -> {
            showMusicItem(musicItem);
            int size = mPlayerViewModel.getPlayerClient().getPlaylistSize();
            // The counter is 1-based: position 0 in a playlist of 12 shows "1/12". Empty while
            // nothing plays.
            total.setText(musicItem == null ? "" : (mPlayerViewModel.getPlayerClient().getPlayPosition() + 1) + "/" + size);
        });
        mPlayerStateViewModel.getKeepScreenOn().observe(this, keepScreenOn -> {
            if (keepScreenOn) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        // On a 100 bar, 50 is the normal speed (see setSpeed).
        mSpeed.setProgress(spf.getInt("songSpeed_progress", 50));
        mSpeed.setOnSeekBarChangeListener(new SpeedBarListener(this));
        initBalance(balance, nowBalance);
        // Checked before the listener is attached, so restoring the saved state neither writes it
        // back nor redraws.
        isView.setChecked(spf.getBoolean(SharedUtil.IS_VIEW, true));
        isView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            edit.putBoolean(SharedUtil.IS_VIEW, isChecked).apply();
            showVisualizer();
        });

        // Placed before the visualizer starts, because setAudioVisualize feeds visualizeView.
        placeVisualizeView();
        // Without the permission, onRequestPermissionsResult starts the visualizer once granted.
        // The request code is 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startVisualizer();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        }
        // Unbound in onDestroy.
        bindService(new Intent(this, FloatVisualizeWindowService.class), mFloatWindowConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as from a cancelled request, leaves the visualizer off.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startVisualizer();
        }
    }

    // The pages: the lyrics, the visualizer with the lyrics under it (first shown), the visualizer
    private void initPager() {
        Fragment[] pages = {mFragmentLrc, new Fragment_Visualization(), new Fragment_lrc_Visualization()};
        // A limit of 2 keeps all three pages alive off screen, so the lyrics page's view persists
        // while another page shows.
        mBinding.VPPlay.setOffscreenPageLimit(pages.length - 1);
        mBinding.VPPlay.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Set after the adapter, since the pager has no pages before it.
        mBinding.VPPlay.setCurrentItem(1);
        mBinding.VPPlay.addOnPageChangeListener(new PlayerPageListener(this));
    }

    /**
     * Puts the visualizer of the "show_style" setting in place: in portrait a new one in
     * show_view, in landscape the layout's own.
     */
    void placeVisualizeView() {
        // Read on each call, so a changed setting takes effect the next time.
        show_style = spf.getInt("show_style", 0);
        if (show_view != null) {
            if (visualizeView != null) {
                // The old visualizer is finished before a new one takes the field.
                visualizeView.finish();
            }
            visualizeView = newVisualizeView(show_style);
            show_view.addView(visualizeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Always run, so the album icon follows the style in landscape too.
        showVisualizer();
    }

    /**
     * The visualizer of a "show_style" (0-9, as the settings list them); the first two keep the
     * album icon in sight.
     */
    private AudioVisualizeView newVisualizeView(int style) {
        // 0 and any value outside 1 to 9 fall to the default.
        switch (style) {
            case 1:
                return new HistogramView(this);
            case 2:
                return new CircleVisualizeView(this);
            case 3:
                return new LineVisualizeView(this);
            case 4:
                return new MyVisualizeView(this);
            case 5:
                return new NetVisualizeView(this);
            case 6:
                return new WebMusicView(this);
            case 7:
                return new SingleVisualizeView(this);
            case 8:
                return new HistogramAloneView(this);
            case 9:
                // the bars from the middle line, which only the attribute sets
                return (AudioVisualizeView) getLayoutInflater().inflate(R.layout.visualize_single_middle, show_view, false);
            default:
                return new NullView(this);
        }
    }

    // Shows the visualizer while "isView" is on, and the album icon where the style keeps it or
    // the visualizer is off, but not over the lyrics page
    private void showVisualizer() {
        boolean isView = spf.getBoolean(SharedUtil.IS_VIEW, true);
        visualizeView.setVisibility(isView ? View.VISIBLE : View.GONE);
        // Only portrait has the pager. Page 0 is the lyrics.
        boolean lyricsPage = mBinding != null && mBinding.VPPlay.getCurrentItem() == 0;
        // Style 1 with the visualizer on shows the icon. Style 2 with it on hides it. Any style
        // with it off shows it, except over the lyrics page.
        mAlbumIcon.setVisibility((show_style < 2 || !isView) && !lyricsPage ? View.VISIBLE : View.GONE);
    }

    /**
     * Feeds the visualizer: the sound of the whole device (audio session 0) under the "isGlobal"
     * setting, else the player's own.
     */
    void setAudioVisualize() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // "isGlobal" defaults to on. Session 0 needs RECORD_AUDIO, which is checked above.
        int audioSessionId = spf.getBoolean(SharedUtil.IS_GLOBAL, true) ? 0 : mPlayerViewModel.getPlayerClient().getAudioSessionId();
        try {
            visualizeView.playWithSessionId(audioSessionId);
        } catch (RuntimeException e) {
            // the audio system has no visualizer free now; VisualizerRetry tries again
        }
    }

    private void startVisualizer() {
        setAudioVisualize();
        // A fresh start resets the retry count and replaces any pending retry, so at most one is
        // queued.
        visualizerRetries = 0;
        handler.removeCallbacks(mRetryVisualizer);
        handler.postDelayed(mRetryVisualizer, 1000);
    }

    /**
     * Speed from the speed bar: its middle is the normal speed, its end twice that.
     */
    void setSpeed(int max, int progress) {
        // On a 100 bar, 50 gives 1.0, 100 gives 2.0 and 0 gives 0.
        float speed = progress / (float) max * 2;
        PlayerViewModel.nowSpeed = speed;
        mPlayerViewModel.setSpeed(speed);
        edit.putFloat("songSpeed", speed).apply();
    }

    // The balance bar: left end only the left channel, middle both, right end only the right
    private void initBalance(SeekBar balance, TextView nowBalance) {
        balance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With max 100: progress 25 gives left 1, right 0.5 and text "-25". Progress 50
                // gives both 1 and text "0". Progress 0 gives left 1 and right 0.
                float half = seekBar.getMax() / 2f;
                PlayerViewModel.nowLeftVolume = Math.min(1, (seekBar.getMax() - progress) / half);
                PlayerViewModel.nowRightVolume = Math.min(1, progress / half);
                nowBalance.setText(String.valueOf(Math.round(progress - half)));
                // Without a player, only the static volumes change.
                if (AbstractPlayer.mMusicPlayer != null) {
                    AbstractPlayer.mMusicPlayer.setVolume(PlayerViewModel.nowLeftVolume, PlayerViewModel.nowRightVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showMusicItem(MusicItem musicItem) {
        nowMusicItem = musicItem;
        mAlbumIcon.setImageBitmap(SongOperate.getMusicIcon(this, musicItem == null ? null : musicItem.getIconUri()));
        // Any failure reading the lyrics shows none rather than ending the screen.
        try {
            mLrc = musicItem == null || !SharedUtil.getBoolean(this, "is_lrc", true) ? "" : SongOperate.getLrcContent(musicItem, this, handler);
        } catch (Exception e) {
            mLrc = "";
        }
        loadLrc();
    }

    private boolean showOnlineLrc(Message msg) {
        // Returning true marks every message handled, this one or not, so the handler passes none
        // on.
        if (msg.what == Lrc.LRC_GET_MSG && msg.obj != null) {
            mLrc = (String) msg.obj;
            loadLrc();
        }
        return true;
    }

    private void loadLrc() {
        // The portrait layout's own lyric view.
        if (mBinding != null) {
            ((LrcView) mBinding.includeLrc).loadLrc(mLrc);
        }
        // Cleared so the pager's view also gets the new lyrics on the next followLrc.
        mLrcLoadedInto = null;
        followLrc();
    }

    // Moves the lyrics to the progress; the pager's lyric view gets them once it exists
    private void followLrc() {
        if (mBinding == null) {
            return;
        }
        // The pager's view can be created or recreated at any time. Comparing it with the last
        // view loaded reloads only a new one.
        if (Fragment_Lrc.mLrcView != null && Fragment_Lrc.mLrcView != mLrcLoadedInto) {
            mFragmentLrc.setLoadLrc(mLrc);
            mLrcLoadedInto = Fragment_Lrc.mLrcView;
        }
        // One progress reading serves both views, so they stay on the same line.
        long progress = mPlayerViewModel.getPlayerClient().getPlayProgress();
        ((LrcView) mBinding.includeLrc).updateTime(progress);
        if (mLrcLoadedInto != null) {
            mLrcLoadedInto.updateTime(progress);
        }
    }

    // While "is_screen_brightness_spectrum" is on, the window is as bright as the visualizer's level
    // (full from 16, the top of the flash sensitivity's scale); off, as the system sets it
    private void followBrightness() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        float brightness = SharedUtil.getBoolean(this, SharedUtil.IS_SCREEN_BRIGHTNESS_SPECTRUM, SharedUtil.IS_SCREEN_BRIGHTNESS_SPECTRUM_DEFAULT)
                ? Math.min(1, AudioVisualizeView.audioShock / 16) : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        // Written only on change, so the 200 ms tick does not push the same window attributes each
        // time.
        if (brightness != attributes.screenBrightness) {
            attributes.screenBrightness = brightness;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the tick at once. onPause removes it, so at most one chain runs.
        handler.post(mLrcTick);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(mLrcTick);
        super.onPause();
    }

    public void finishSelf(View view) {
        finish();
    }

    public void playPause(View view) {
        mPlayerViewModel.playPause();
    }

    public void skipToPrevious(View view) {
        mPlayerViewModel.skipToPrevious();
    }

    public void skipToNext(View view) {
        mPlayerViewModel.skipToNext();
    }

    public void showSleepTimer(View view) {
        SleepTimerDialog.newInstance().show(getSupportFragmentManager(), "sleepTimer");
    }

    public void showPlaylist(View view) {
        PlaylistDialog.newInstance().show(getSupportFragmentManager(), "Playlist");
    }

    /**
     * The playing song's options: its tag editor, and the online lyrics search (the lyrics saved
     * there come back to onActivityResult).
     */
    public void showOptionMenu(View view) {
        MusicItem musicItem = mPlayerViewModel.getPlayingMusicItem().getValue();
        if (musicItem == null) {
            return;
        }
        new BottomMenuDialog.Builder(this)
                .setTitle(musicItem.getTitle())
                .addMenuItem(R.drawable.ic_menu_edit_tags, R.string.player_edit_tags, false)
                .addMenuItem(R.drawable.ic_menu_lyrics, R.string.menu_item_lyrics_online, false)
                .setOnMenuItemClickListener((dialog, position) -> {
                    dialog.dismiss();
                    // Item positions follow the order they were added: 0 is the tag editor, 1 the
                    // online lyrics.
                    if (position == 1) {
                        // onActivityResult matches on the result code, not this request code.
                        startActivityForResult(new Intent(this, LrcOnlineActivity.class), 0);
                        return;
                    }
                    startActivity(new Intent(this, MusicTagActivity.class)
                            .putExtra(MusicTagActivity.GET_MUSIC_PATH,
                                    SongOperate.getFilePathFromContentUri(Uri.parse(musicItem.getUri()), getContentResolver()))
                            .putExtra(MusicTagActivity.GET_MUSIC_ID,
                                    String.valueOf(MusicStore.getInstance().getId(musicItem.getUri()))));
                })
                .build()
                .show(getSupportFragmentManager(), "optionMenu");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the search without a result gives no data and changes nothing.
        if (resultCode == LrcOnlineActivity.LRC_RESULT_MSG && data != null) {
            mLrc = SongOperate.getLrc(data.getStringExtra(LrcOnlineActivity.LRC_CON));
            loadLrc();
        }
    }

    /**
     * Shows or hides the balance, visualizer and speed settings.
     */
    public void setMore(View view) {
        // Toggles by the current visibility.
        boolean show = mMoreSetting.getVisibility() != View.VISIBLE;
        mMoreSetting.setAnimation(show ? AnimationUtils.makeInAnimation(this, true) : AnimationUtils.makeOutAnimation(this, true));
        mMoreSetting.setVisibility(show ? View.VISIBLE : View.GONE);
        mMore.setImageResource(show ? R.drawable.ic_player_more_on : R.drawable.ic_player_more_off);
    }

    public void onClickSpeed(View view) {
        int id = view.getId();
        // speed5, and any other button, gives 1.0.
        float speed = id == R.id.speed1 ? 0.4f : id == R.id.speed2 ? 0.5f : id == R.id.speed3 ? 0.8f
                : id == R.id.speed4 ? 0.9f : id == R.id.speed6 ? 1.1f : id == R.id.speed7 ? 1.2f
                : id == R.id.speed8 ? 1.5f : id == R.id.speed9 ? 1.8f : 1f;
        PlayerViewModel.nowSpeed = speed;
        mPlayerViewModel.setSpeed(speed);
        // the speed bar follows, at speed * 50 of its 100
        mSpeed.setProgress(Math.round(speed * 50));
    }

    @Override
    protected void onDestroy() {
        // Drops the lyric tick, pending retries and any online-lyrics message before the views go.
        handler.removeCallbacksAndMessages(null);
        if (visualizeView != null) {
            visualizeView.finish();
        }
        // Matches the bindService in onCreate.
        unbindService(mFloatWindowConnection);
        // Cleared before super.
        isPlayer = false;
        super.onDestroy();
    }
}
