/*
 * Plays a single audio file that another app hands over through a view intent, using its own
 * MediaPlayer and pausing the app's service player first. onCreate binds the views, builds the
 * album-spin animator and restores the saved looping choice, then getAudio resolves the file path
 * and starts playback. getAudio then takes title and artist from an ID3v1 tag or from the file
 * name, and wires up the visualizer, album art, progress bar and speed bar. A Timer pushes the
 * position to the progress bar each second unless the bar is being dragged. Looping, speed and
 * full-screen settings are kept in the "song" preferences. The static scanFile separately turns a
 * directory listing into Song entries.
 */
package snow.music.activity.player;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.tool.util.StringUtils;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import snow.music.GlideApp;
import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.BaseActivity;
import snow.music.activity.audio.music.model.Song;
import snow.music.activity.navigation.NavigationActivity;
import snow.music.service.AppPlayerService;
import snow.music.util.FileUtil;
import snow.music.util.PlayerUtil;
import snow.music.visualizer.view.HistogramAloneView;
import snow.player.AbstractPlayer;
import snow.player.PlayerClient;
import snow.player.audio.MusicPlayer;
import snow.player.lifecycle.PlayerViewModel;

public class PlayerActivityForeign extends BaseActivity {
    public static final String TAG = "PlayerActivityForeign";
    /**
     * Index, within the list built by scanFile, of the ".mp3" whose name equals musicFileName; it
     * stays -1 until a match is seen, and a scan with no match leaves the old value.
     */
    private static int nowMusicId = -1;
    public static String musicFileName = null;

    /**
     * Created only when getAudio starts playback, so it stays null if getAudio returns early;
     * onDestroy checks for that.
     */
    private Timer mTimer;
    private TimerTask mTask;

    private ObjectAnimator objectAnimator;

    /**
     * Player for the opened file; getAudio may replace it, and finish(View) and the back key
     * release it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Copied from the static field on AbstractPlayer, so it may be null; getAudio checks before
     * using it.
     */
    private MusicPlayer mMusicPlayer;
    private PlayerClient mPlayerClient;

    private PlayerViewModel playerViewModel;

    private HistogramAloneView musicView;

    /**
     * True while the user drags sb_Current, so ProgressTask does not overwrite the thumb position
     * mid-drag.
     */
    private Boolean isTouch = false;
    private int PERMISSION_REQUEST_CODE = 0;

    private String path;

    private ImageView ivAlbumIcon;
    private ImageButton ib_pause;
    private ImageButton ib_IsLooping;

    private TextView tvTitle;
    private TextView tvArtist;


    private TextView tvTextProgress;
    private TextView tvTextDuration;
    private SeekBar sb_Current;

    private LinearLayout LL_bottom;
    private LinearLayout LL_top;
    private LinearLayout player_more_setting;
    private SharedPreferences spf;
    private SharedPreferences.Editor edit;

    private RelativeLayout player_musicView_fg;

    /**
     * Both are re-read from preferences on every double tap, so setting changes take effect
     * without a restart.
     */
    private Boolean isFullScreen;
    private Boolean isBlack;
    private SeekBar sb_speed;

    private TextView tvTextNowSpeed;

    /**
     * Times of the two most recent taps; setFullScreen compares them to detect a double tap.
     */
    private long mLastTime = 0;
    private long mCurTime = 0;

    /**
     * Starts true, so the first double tap takes the "show controls" branch, sets it false, and
     * the style method then restores the system bars.
     */
    private Boolean nowFullScreen = true;

    /**
     * When true, the screen is kept on only while the controls are hidden, because the flag is
     * added on each toggle and cleared again when leaving that state.
     */
    public static Boolean isScreen = false;

    private List<Song> list;
    /**
     * The animator must exist before getAudio, which starts it. Looping is applied to the fresh
     * player before any data source is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player_foreign);

        // spf and edit are shared by every settings handler below; each handler calls apply after
        // its put.
        spf = getApplicationContext().getSharedPreferences("song", MODE_PRIVATE);
        edit = spf.edit();

        tvTitle = findViewById(R.id.tvTitle);
        // A TextView must be selected for a marquee ellipsize to scroll, if the layout sets one.
        tvTitle.setSelected(true);
        tvArtist = findViewById(R.id.tvArtist);
        ib_pause = findViewById(R.id.ib_pause);
        ib_IsLooping = findViewById(R.id.ib_IsLooping);

        ivAlbumIcon = findViewById(R.id.ivAlbumIcon);

        musicView = findViewById(R.id.music_foreign);

        tvTextProgress = findViewById(R.id.tv_player_foreign);
        tvTextDuration = findViewById(R.id.tvTextDuration);
        tvTextNowSpeed = findViewById(R.id.tvTextNowSpeed);

        sb_Current = findViewById(R.id.sb_Current);
        sb_speed = findViewById(R.id.sb_speed);

        LL_bottom = findViewById(R.id.LL_bottom);
        LL_top = findViewById(R.id.LL_top);
        player_more_setting = findViewById(R.id.player_more_setting);

        player_musicView_fg = findViewById(R.id.player_musicView_fg);

        mMusicPlayer = AbstractPlayer.mMusicPlayer;

        playerViewModel =  new ViewModelProvider(this).get(PlayerViewModel.class);
        // Connects the view model to AppPlayerService so getAudio can pause the service's playback
        // before this player starts.
        PlayerUtil.initPlayerViewModel(this, playerViewModel, AppPlayerService.class);

        mediaPlayer = new MediaPlayer();
        // One full turn every 15 s at constant speed, repeating from 0° forever. Pause and
        // completion pause it; playback start starts it.
        objectAnimator = ObjectAnimator.ofFloat(ivAlbumIcon, "rotation", 0f, 360f);
        objectAnimator.setDuration(15000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);

        // The default is true, so looping is on unless a false was saved by isLooping.
        if(!spf.getBoolean("foreignIsLooping", true)){
            mediaPlayer.setLooping(false);
            ib_IsLooping.setImageResource(R.drawable.ic_play_mode_loop_not);
        }else {
            mediaPlayer.setLooping(true);
            ib_IsLooping.setImageResource(R.drawable.ic_play_mode_loop);
        }

        getAudio();
    }

    /**
     * Builds Song entries for non-directory entries whose names end in ".mp3" (case-sensitive),
     * appended to the given list or to a new one. j counts only the matched files, so ids run
     * 0,1,2… among them and album ids are one higher. E.g. [a.txt, b.mp3, sub/, c.mp3] gives b
     * with id 0 and album id 1, and c with id 1 and album id 2. A null array returns the list
     * unchanged.
     */
    public static List<Song> scanFile(List<Song> list, File[] file) {
        if(list == null){
            list = new ArrayList<>();
        }
        int j = 0;
        if (file != null) {
            for (File file1 : file) {

                if (!file1.isDirectory()) {
                    String name = file1.getName();
                    Log.e(TAG, String.valueOf(j)+ name);
                    if (name.endsWith(".mp3")) {
                        // A null musicFileName never matches, since equals(null) is false.
                        if(name.equals(musicFileName)){
                            nowMusicId = j;
                        }
                        Song song;
                        song = new Song();
                        song.setId(j);
                        song.setAlbumId(j+1);
                        song.setAlbum("未知");
                        song.setName(name);
                        song.setSinger(name);
                        song.setPath(file1.getPath());
                        song.setDuration(6000);
                        song.setSize(1000);

                        if (song.getSize() > 1000 * 800) {
                            String prefix = song.getName();
                            if (prefix != null && prefix.contains("-")) {
                                String str[] = prefix.split("-");
                                song.setSinger(str[0].trim());
                                song.setName(str[1].trim());
                                prefix = song.getName();
                                if (prefix != null && prefix.contains(".")) {
                                    str = prefix.split("\\.");
                                    song.setName(str[0].trim());
                                }
                            }
                        }
                        list.add(song);
                        j++;
                    }
                }

            }
        }
        return list;
    }

    /**
     * Resolves the intent's file to a path and starts playback. It then fills in the title and
     * artist, and only after that sets up completion handling, the visualizer, art, progress bar
     * and speed bar. Each early return skips every later step.
     */
    private void getAudio() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Returns, with nothing played and no controls wired, unless the action is VIEW or a type
        // is set.
        if (!Intent.ACTION_VIEW.equals(action) && type == null) {
            return;
        }

        Uri uri = intent.getData();
        // The resolver's path is used first. The raw URI path is the fallback, and a null URI with
        // no resolved path ends in the error toast.
        path = FileUtil.getRealPathFromURI(this, uri);
        if(path == null && uri != null){
            path = uri.getPath();
        }
        if (path == null || path.equals("")) {
            Toast.makeText(getBaseContext(), getString(R.string.menu_item_detailed_path) + getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        try {
            // Pauses the service player so the two players do not sound together.
            if (mMusicPlayer!=null && mMusicPlayer.isPlaying()) {
                playerViewModel.pause();
            }
            // A MediaPlayer accepts a data source only in its idle state, so a playing instance is
            // released and replaced first.
            if(mediaPlayer.isPlaying()){
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(path);
            // prepare is synchronous and blocks this thread until the file is ready. An
            // IOException shows a toast and returns before the timer exists.
            mediaPlayer.prepare();
            mediaPlayer.start();
            objectAnimator.start();
            // First update runs at once, then every 1000 ms.
            mTimer = new Timer();
            mTask = new ProgressTask();
            mTimer.scheduleAtFixedRate(mTask,0,1000);
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.player_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }
        String music_name, music_singer;
        int nulIndex;
        // open the file in read mode; it is closed once its tag is read
        try (RandomAccessFile randaf = new RandomAccessFile(file, "r")) {
            // an ID3v1 tag is the last 128 bytes and starts with "TAG"; without one, the bytes
            // read below are audio and the name falls back to the file name
            randaf.seek(file.length() - 128);
            boolean hasTag = randaf.readLine().startsWith("TAG");
            // move the file pointer to 125 spot before end of file
            randaf.seek(file.length() - 125);
            // read this line and save in a string
            music_name = randaf.readLine();
            // Stays empty if the tag fields below cannot be read.
            music_singer = "";

            // get the music name;
            nulIndex = music_name.indexOf(0);
            // The string begins at the title field (tag offset 3), so by the ID3v1 layout the
            // title is chars 0–30, the artist 30–60 and the year 90–94. readLine turns each byte
            // into one char, so getBytes("ISO-8859-1") recovers the raw bytes, which are then
            // decoded as GBK. If readLine stops early at a newline byte, a substring throws and
            // the name is emptied, which forces the file-name fallback.
            try {
                // The year is only logged.
                String year = new String(music_name.substring(90, 94).getBytes("ISO-8859-1"), "GBK");
                com.google.android.exoplayer2.util.Log.e("----=00-=-", year);
                music_singer = new String(music_name.substring(30, 60).getBytes("ISO-8859-1"), "GBK").trim();
                // The title field is padded with NUL bytes, so the name is cut at the first one.
                if (nulIndex != -1) {
                    music_name = new String(music_name.substring(0, nulIndex).getBytes("ISO-8859-1"), "GBK");
                } else if (music_name.length() > 30) {
                    music_name = new String(music_name.substring(0, 30).getBytes("ISO-8859-1"), "GBK");
                } else if (music_name.length() <= 30){
                    music_name = new String(music_name.getBytes("ISO-8859-1"), "GBK");
                }
            } catch (Exception e) {
                music_name = "";
            }

            // fall back to "artist-title" taken from the file name
            if(music_name.length() > 15 || music_name.length() == 0 || !StringUtils.isNotBlank(music_name) || !hasTag) {
                // The name is the text between the last "/" and the last "." after it, or the end
                // of a path whose file name has no ".".
                music_name = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf(".") > path.lastIndexOf("/") ? path.lastIndexOf(".") : path.length());
                // Splits at the first hyphen and removes every space. E.g. "Some Band - Title One"
                // gives the artist "SomeBand" and the title "TitleOne".
                if(music_name.indexOf("-") != -1){
                    music_singer = music_name.substring(0, music_name.indexOf("-")).replace(" ", "");
                    music_name = music_name.substring(music_name.indexOf("-") + 1).replace(" ", "");
                }else {
                    music_singer = getString(R.string.snow_music_item_unknown_artist);
                }
            }

            tvTitle.setText(music_name);
            tvArtist.setText(music_singer);
            // Playback is already running here, so the button shows the pause icon.
            ib_pause.setImageResource(R.mipmap.ic_pause);

        } catch(IOException e) {
            e.printStackTrace();
            return;
        }
        // A looping player does not complete, so this runs only with looping off; it resets the
        // icon and stops the spin.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ib_pause.setImageResource(R.mipmap.ic_play);
                objectAnimator.pause();
            }
        });
        // The visualizer is started here only if RECORD_AUDIO is already granted. Otherwise it
        // starts from onRequestPermissionsResult after the user grants it.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
        } else {
            initMusicView();
        }
        // These follow prepare so getDuration is valid. setSpeed runs last so the saved speed
        // applies to the playing player.
        init();
        setSeekBarCross();
        setSpeed();
    }

    /**
     * Attaches the visualizer to this player's audio session, so it needs the player prepared
     * first.
     */
    private void initMusicView() {

        musicView.playWithSessionId(mediaPlayer.getAudioSessionId());
    }
    /**
     * Loads the artwork for the file path into the icon, falling back to the default icon while
     * loading or on error. The corner radius is half the max width, so a square view shows a
     * circle. Both caches are skipped, so each opened file is loaded fresh.
     */
    private void init() {
        GlideApp.with(this).load(this.path)
                .placeholder(R.mipmap.ic_player_album_default_icon_big)
                .error(R.mipmap.ic_player_album_default_icon_big)
                .transform(new CenterCrop(), new RoundedCorners(ivAlbumIcon.getMaxWidth()/2))
                .transition(DrawableTransitionOptions.withCrossFade())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivAlbumIcon);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial or an empty result leaves the visualizer unstarted.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMusicView();
            }
        }
    }

    /**
     * Toggles the player, the spin and the button icon together, keyed on whether the player is
     * playing.
     */
    public void Pause(View view) {
        if(mediaPlayer.isPlaying()){
            objectAnimator.pause();
            mediaPlayer.pause();
            ib_pause.setImageResource(R.mipmap.ic_play);
        }else {
            objectAnimator.start();
            mediaPlayer.start();
            ib_pause.setImageResource(R.mipmap.ic_pause);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress timer ends with the screen, however it closes.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void finish(View view) {
        // The player is released before the visualizer is stopped and the activity is closed; the
        // timer is cancelled in onDestroy.
        mediaPlayer.release();
        musicView.finish();
        super.finish();
    }

    /**
     * Tears this player down through finish(View), then opens the navigation screen.
     */
    public void local(View view) {
        finish(view);
        Intent intent = new Intent(this, NavigationActivity.class);
        startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode)
        {
            // The back key does the same teardown as finish(View).
            case KeyEvent.KEYCODE_BACK:
                mediaPlayer.release();
                musicView.finish();
                super.finish();
                return false;
        }
        return false;
    }


    /**
     * Jumps 10 s ahead of the current position, e.g. 65000 ms to 75000 ms.
     */
    public void addCurrent(View view) {
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition()+10000);
    }
    public void downCurrent(View view) {
        // Jumps 10 s back, e.g. 65000 ms to 55000 ms.
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition()-10000);
    }



    /**
     * Reads the position on the timer thread, then posts to the UI thread, because views may only
     * be changed there. Progress is in ms, the same unit as the bar max set from getDuration.
     */
    private void setCurrent() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        try {
            tvTextProgress.post(new Runnable() {
                @Override
                public void run() {
                    tvTextProgress.setText(String.valueOf(SongOperate.timeToString(currentPosition)));
                    sb_Current.setProgress(currentPosition);
                }
            });
        }catch (Exception e){
            com.google.android.exoplayer2.util.Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }

    }

    /**
     * Runs on the Timer's own thread once a second. Exceptions are swallowed because one thrown
     * out of a TimerTask would end the Timer thread and stop all later updates.
     */
    class ProgressTask extends TimerTask implements Runnable{
        @Override
        public void run() {
            try {
                if(!isTouch) {
                    setCurrent();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Flips looping on the live player, updates the icon, and saves the new state under the key
     * onCreate reads.
     */
    public void isLooping(View view) {
        Boolean isLoop;
        if(mediaPlayer.isLooping()){
            mediaPlayer.setLooping(false);
            ib_IsLooping.setImageResource(R.drawable.ic_play_mode_loop_not);
            isLoop = false;
        }else {
            mediaPlayer.setLooping(true);
            ib_IsLooping.setImageResource(R.drawable.ic_play_mode_loop);
            isLoop = true;
        }
        try {
            edit.putBoolean("foreignIsLooping", isLoop);
        }catch (Exception e){}
        edit.apply();
    }
    /**
     * The midpoint is speed 1.0. setProgress fires the speed listener, which applies and saves the
     * speed, and the progress is saved here as well.
     */
    public void setSpeedOne(View view) {
        sb_speed.setProgress(sb_speed.getMax()/2);
        try {
            edit.putFloat("songSpeed", 1f);
            edit.putInt("songSpeed_progress", sb_speed.getMax()/2);
        }catch (Exception e){}
        edit.apply();
    }

    /**
     * Treats a second tap within 300 ms as a double tap, e.g. taps at 1000 and 1200 ms (200 <
     * 300). Both times are then zeroed so a third tap pairs with 0 and does not toggle again.
     */
    public void setFullScreen(View view) {
        mLastTime = mCurTime;
        mCurTime = System.currentTimeMillis();
        if (mCurTime - mLastTime < 300) {
            mCurTime = 0;
            mLastTime = 0;
            isFullScreen = spf.getBoolean("isFullScreen", true);
            isBlack = spf.getBoolean("isBlack", true);

            // Nothing toggles unless the full-screen setting is on (default true).
            if(isFullScreen) {
                if (isScreen) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                // True means the controls are hidden, so this branch shows them again and restores
                // the normal background.
                if (nowFullScreen) {
                    try {
                        LL_top.setVisibility(View.VISIBLE);
                        LL_bottom.setVisibility(View.VISIBLE);
                        player_more_setting.setVisibility(View.GONE);
                        if (isBlack) {
                            player_musicView_fg.setBackground(this.getResources().getDrawable(R.color.colorWindowBackground));
                        }
                    } catch (Exception e) {
                    }
                    if (isScreen) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    nowFullScreen = false;
                } else {
                    try {
                        LL_top.setVisibility(View.GONE);
                        LL_bottom.setVisibility(View.GONE);
                        player_more_setting.setVisibility(View.GONE);

                        if (isBlack) {
                            player_musicView_fg.setBackground(this.getResources().getDrawable(R.color.black));
                        }
                    } catch (Exception e) {
                    }
                    nowFullScreen = true;
                }
                // Runs after nowFullScreen has flipped, so each style method sees the new state.
                // Styles 0–2 pick a method; any other value changes only the bars.
                final int FullScreen_style = spf.getInt("full_screen_style", 0);
                if(isFullScreen) {
                    switch (FullScreen_style) {
                        case 0:
                            setFullScreen_1();
                            break;
                        case 1:
                            setFullScreen_2();
                            break;
                        case 2:
                            setFullScreen_3();
                            break;

                    }
                }
            }
        }


    }

    /**
     * Style 0 hides the navigation bar in sticky immersive mode; leaving it sets a stable layout.
     */
    private void setFullScreen_1(){
        View v = this.getWindow().getDecorView();
        if(nowFullScreen) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Style 1 lets the window extend past the screen decorations while hidden.
     */
    private void setFullScreen_2(){
        if(nowFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Style 2 hides both the status and navigation bars in sticky immersive mode on API 19 and up.
     */
    private void setFullScreen_3(){
        View v = this.getWindow().getDecorView();
        int uiOptions;
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            if(nowFullScreen) {
                v.setSystemUiVisibility(View.GONE);
            }else {
                v.setSystemUiVisibility(View.VISIBLE);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            if(nowFullScreen) {
                uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY ;
                v.setSystemUiVisibility(uiOptions);
            } else {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
    /**
     * The bar max is the duration in ms, while both labels show the value divided by 1.001. E.g. a
     * duration of 180180 ms is shown as 180000 ms through timeToString.
     */
    private void setSeekBarCross() {
        int duration = mediaPlayer.getDuration();
        sb_Current.setMax(duration);
        duration = (int) (duration/1.001);
        tvTextDuration.setText(SongOperate.timeToString(duration));
        sb_Current.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTextProgress.setText(String.valueOf(SongOperate.timeToString((int) (progress /1.001))));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouch = false;
                if (mediaPlayer != null) {
                    // Seeking happens only on release, so dragging updates the label without
                    // seeking each step.
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }
    /**
     * Re-finds both views, installs the speed listener, then restores the saved progress (default
     * the midpoint) so the saved speed is applied.
     */
    public void setSpeed(){
        sb_speed = findViewById(R.id.sb_speed);
        tvTextNowSpeed = findViewById(R.id.tvTextNowSpeed);
        sb_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label is progress×2/100, e.g. 50 gives "1.00". It matches the applied speed,
                // 2×progress/max, only when max is 100.
                float distanceValue = (float) Math.round(progress * 2) / 100;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                String p = decimalFormat.format(distanceValue);//format 返回的是字符串
                tvTextNowSpeed.setText(p);
                int max = seekBar.getMax();
                if (mediaPlayer != null) {
                    setSpeedForeign(max, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Progress is saved only on release, while setSpeedForeign saves the speed on
                    // every change.
                    edit.putInt("songSpeed_progress", seekBar.getProgress());
                }catch (Exception e){}
                edit.apply();
            }
        });
        sb_speed.setProgress(spf.getInt("songSpeed_progress", sb_speed.getMax()/2));
    }
    public void setSpeedForeign(int max, int progress){
        // The speed is twice the fraction of the bar, so the midpoint gives 1.0 and the full bar
        // gives 2.0; e.g. progress 25 of max 100 gives 0.5. A max of 0 makes the division produce
        // NaN or infinity.
        float fraction = (float) progress/max;
        setPlaySpeed(fraction*2);
        // Published on a static field of the view model so other code can read the current speed.
        PlayerViewModel.nowSpeed = fraction*2;
        try {
            edit.putFloat("songSpeed", fraction*2);
        }catch (Exception e){}
        edit.apply();
    }
    /**
     * Changes speed only on API 23 and up; below that it returns false and leaves the speed as it
     * was.
     */
    private boolean setPlaySpeed(float speed) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);

            return true;

        }
        return false;
    }

}
