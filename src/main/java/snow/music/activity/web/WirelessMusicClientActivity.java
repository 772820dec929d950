/*
 * Plays a song list served over HTTP by another device. The user types or scans that device's
 * address in setIp or onActivityResult, and the address is saved to SharedUtil. getList then
 * requests /musicList through OkhttpUtil, and the reply arrives in handler. There it is parsed
 * from JSON, and each song becomes a MusicItem whose URI points back to /musicFile on the same
 * host; the items are set as the playlist of a PlayerClient bound to WirelessPlayerService. The
 * same handler also receives the file-size reply that fills in the download prompt before
 * DownloadUtil saves the song, while PlayerViewModel and PlayerStateOnlineViewModel drive the
 * player views.
 */
package snow.music.activity.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import snow.music.GlideApp;
import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.BaseActivity;
import snow.music.activity.audio.music.SongAdapter;
import snow.music.activity.audio.qr.MainQrActivity;
import snow.music.activity.player.AlbumIconAnimManager;
import snow.music.activity.player.PlayerStateOnlineViewModel;
import snow.music.activity.util.AddressUtil;
import snow.music.bean.WirelessMusicBean;
import snow.music.databinding.ActivityWirelessMusicBinding;
import snow.music.dialog.MessageDialog;
import snow.music.dialog.MyDialog;
import snow.music.dialog.MyProgressBottom;
import snow.music.dialog.PlaylistDialog;
import snow.music.dialog.SleepTimerDialog;
import snow.music.dialog.TextDialog;
import snow.music.service.WirelessPlayerService;
import snow.music.store.Music;
import snow.music.store.MusicStore;
import snow.music.util.DownloadUtil;
import snow.music.util.OkhttpUtil;
import snow.music.util.PlayerUtil;
import snow.music.visualizer.AudioVisualizeView;
import snow.player.Player;
import snow.player.PlayerClient;
import snow.player.SleepTimer;
import snow.player.audio.MusicItem;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.AudioScanner;
import snow.player.util.SharedUtil;

public class WirelessMusicClientActivity extends BaseActivity {
    private static String TAG = "WirelessMusicClientActivity";
    private static final int PERMISSION_REQUEST_CODE = 0;
    private ActivityWirelessMusicBinding binding;
    private PlayerViewModel playerViewModel;

    private SeekBar speedBar;
    private AudioVisualizeView musicView;
    private LinearLayout player_more_setting;
    private ImageButton ib_more;


    /**
     * Taken from PlayerViewModel when that model already holds one, otherwise created and
     * connected in onCreate; every playlist, listener and play call in this class goes through
     * this field.
     */
    private PlayerClient mPlayerClient;


    private SwitchCompat swIsView_player;


    private AlbumIconAnimManager mAlbumIconAnimManager;
    private PlayerStateOnlineViewModel mPlayerStateViewModel;

    private RecyclerView rvSongList;


    private ProgressBar mScannerProgress;

    /**
     * Song count shown in the "total/position" label; set from the client at startup and replaced
     * after a non-empty list is loaded.
     */
    private int mPlaylistSize = 0;
    private boolean mStartScannerOnGranted;


    private AudioScanner<AudioScanner.AudioItem> mAudioScanner;

    private RequestManager mRequestManager;

    private List<Music> nowMusicList=new ArrayList<Music>();//歌单列表
    private int nowPosition=-1;//当前播放歌曲在列表中的位置

    /**
     * The two what-codes below are the codes passed to OkhttpUtil.
     */
    private static final int GET_DOWNLOAD_MES = 1;
    private static final int GET_WIRELESS_MUSIC_LIST = 0;
    //下载
    private MessageDialog messageDialog;
    /**
     * One bottom progress dialog is reused for list loading and for downloads; each new one
     * replaces this field, so later callbacks dismiss whichever is current.
     */
    private MyProgressBottom progressDialog;
    /**
     * Set by songDownload and read by the size reply in handler, by downSong and by the download
     * callbacks for the title.
     */
    private MusicItem downMusicItem;

    /**
     * Built in a field initializer on the main thread, so OkhttpUtil replies are handled on the UI
     * thread, where the dialogs and views below may be touched.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_WIRELESS_MUSIC_LIST:{
                    // arg1 holds the status code passed back by OkhttpUtil; 0 ends handling at
                    // once, with no error dialog.
                    int code = msg.arg1;
                    if(code==0){//连接失败
                        return true;
                    }
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    //配置歌单
                    String ip= SharedUtil.getString(getBaseContext(),"client_ip_address_wireless_music","");
                    int port=SharedUtil.getInt(getBaseContext(),"client_port_wireless_music ",SharedUtil.WEB_PORT_DEFAULT);
                    switch (code){
                        case 200:
                            //更改UI
                            String musicMes = (String) msg.obj;
                            try{
                                Gson gson = new Gson();
                                // A malformed reply, or a null bean from an empty body, throws in
                                // this block and is reported by the catch below.
                                WirelessMusicBean musicBean = gson.fromJson(musicMes,new TypeToken<WirelessMusicBean>(){}.getType());
                                String model = musicBean.model;
                                binding.tvModel.setText(model);
                                // Saved so onConnected and showOptionMenu can show the device name
                                // later without a new request.
                                SharedUtil.putString(getBaseContext(), SharedUtil.WIRELESS_MUSIC_DEVICE_NAME,model);
                                List<Music> musicList =musicBean.getMusicList();
                                // Replaced even when the list is empty.
                                nowMusicList=musicList;
                                Playlist.Builder playlistBuilder = new Playlist.Builder();
                                for (int i = 0; i <musicList.size() ; i++) {
                                    MusicItem musicItem = new MusicItem.Builder()
                                            .setName(musicList.get(i).getName())
                                            .setTitle(musicList.get(i).getTitle())
                                            .setArtist(musicList.get(i).getArtist())
                                            .setAlbum(musicList.get(i).getAlbum())
                                            .setDuration(musicList.get(i).getDuration())
                                            .setUri("http://"+ip+":"+port+"/musicFile?"+musicList.get(i).getUri())
                                            .setIconUri(musicList.get(i).getIconUri())
                                            .build();
                                    playlistBuilder.append(musicItem);
                                }
                                // An empty list leaves the current playlist and mPlaylistSize
                                // untouched and shows the server's note instead.
                                if (musicList.size()==0){
                                    MessageDialog dialog=new MessageDialog.Builder(getApplicationContext())
                                            // 设置 Dialog 标题
                                            .setTitle(getString(R.string.fail))
                                            // 消息内容
                                            .setMessage(musicBean.note)
                                            // 确定按钮文本
                                            .setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))
                                            .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                }
                                            }).setHideNegativeButton(true)
                                            .build();
                                    dialog.setCancelable(false);
                                    dialog.show(getSupportFragmentManager(),"notSongError");

                                }else {
                                    // 设置Playlist
                                    mPlayerClient.setPlaylist(playlistBuilder.build());
                                    mPlaylistSize = musicList.size();
                                }
                            }catch (Exception e){
                                MessageDialog dialog=new MessageDialog.Builder(getApplicationContext())
                                        // 设置 Dialog 标题
                                        .setTitle(getString(R.string.fail))
                                        // 消息内容
                                        .setMessage(getString(R.string.error)+" "+e.getMessage())
                                        // 确定按钮文本
                                        .setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))
                                        .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        }).setHideNegativeButton(true)
                                        .build();
                                dialog.setCancelable(false);
                                dialog.show(getSupportFragmentManager(),"notSongError");
                            }
                            break;
                        default://错误
                            // The "$*" placeholder in the string resource is replaced with
                            // ip:port, so the user sees which address failed.
                            String erMsg = getString(R.string.web_music_sharing_error_ip).replace("$*",ip+":"+port);
                            MessageDialog dialog=new MessageDialog.Builder(getApplicationContext())
                                    // 设置 Dialog 标题
                                    .setTitle(getString(R.string.fail))
                                    // 消息内容
                                    .setMessage(erMsg)
                                    .setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))// 确定按钮文本
                                    .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).setHideNegativeButton(true)
                                    .build();
                            dialog.setCancelable(false);
                            dialog.show(getSupportFragmentManager(),"notSongError");
                            break;
                    }
                }break;
                case GET_DOWNLOAD_MES:{//获取下载信息
                    String size;
                    if(msg.arg1 == 200){//获取成功
                        String content = (String) msg.obj;
                        try {
                            // The reply body is expected to be a byte count as text; any parse
                            // failure, or a non-200 code, shows the unknown text instead.
                            size= SongOperate.getLongSize(Long.parseLong(content));
                        }catch (Exception e){
                            size=getString(R.string.unknown);
                        }
                    }else {
                        size=getString(R.string.unknown);
                    }
                    // The text is shown only while a song and its prompt are still referenced; the
                    // prompt's buttons remove queued size replies, so a late reply does not reach
                    // this code.
                    if(downMusicItem!=null){
                        String message=getString(R.string.song_title)+":《"+downMusicItem.getTitle()+"》"+"\n"
                                +getString(R.string.des_file_size)+":"+size;
                        if(progressDialog!=null){progressDialog.dismiss();}
                        if(messageDialog!=null){
                            messageDialog.setMessage(message);
                        }
                    }

                }break;
            }
            return true;
        }
    });
    // oncreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wireless_music);
        binding.setLifecycleOwner(this);
        // The ViewModel is scoped to this activity and outlives a configuration change, which is
        // what the isInitialized check below relies on.
        playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        binding.setViewModel(playerViewModel);
        speedBar = binding.sbSpeed;
        binding.tvTitle.setSelected(true);
        musicView = findViewById(R.id.music_foreign);
        player_more_setting = binding.playerMoreSetting;
        ib_more = binding.ibMore;
        player_more_setting.setVisibility(View.GONE);
        // initData uses speedBar and musicView, so both must be assigned before this call.
        initData();
        mAudioScanner = new AudioScanner<>(this, new AudioScanner.AudioItemConverter());
        // After a configuration change, the ViewModel already holds a connected client. The screen
        // takes it as it is, and sets up the state ViewModel, the listeners, the IP prompt and the
        // album animation below again for its new views.
        if (playerViewModel.isInitialized()) {
            mPlayerClient = playerViewModel.getPlayerClient();
        } else {
            mPlayerClient = PlayerClient.newInstance(this, WirelessPlayerService.class);
            playerViewModel.init(this, mPlayerClient);
            playerViewModel.setAutoDisconnect(true);
            mPlayerClient.connect(new PlayerClient.OnConnectCallback() {
                @Override
                public void onConnected(boolean success) {
                    // On success the local store's list and the last saved device name are loaded
                    // so the screen has content before a new list is fetched.
                    if(success && mPlayerClient.getMediaController() != null)
                    {
                        testMediaSession(mPlayerClient.getMediaController());
                        MusicStore musicStore = MusicStore.getInstance();
                        nowMusicList=musicStore.getAllMusic();
                        String model= SharedUtil.getString(getBaseContext(), SharedUtil.WIRELESS_MUSIC_DEVICE_NAME,"");
                        if(!model.equals("")){
                            binding.tvModel.setText(model);
                        }
                    }
                    Log.d(TAG, "OnConnectCallback: PlayingMusicItem: " + mPlayerClient.getPlayingMusicItem());
                }
            });
        }
        ViewModelProvider provider = new ViewModelProvider(this);
        // 初始化PlayerViewModel
        PlayerUtil.initPlayerViewModel(this, playerViewModel, WirelessPlayerService.class);
        setPlayerClient(mPlayerClient);
        // 初始化PlayerStateOnlineViewModel
        mPlayerStateViewModel = provider.get(PlayerStateOnlineViewModel.class);
        // The flag tells the state model whether the screen was opened from a notification's
        // pending intent.
        mPlayerStateViewModel.init(playerViewModel, isStartByPendingIntent());
        binding.setPlayerStateViewModel(mPlayerStateViewModel);
        mPlayerStateViewModel.setIgnoreKeepScreenOnToast(true);
        mPlayerStateViewModel.getKeepScreenOn().observe(this, keepScreenOn -> {
            binding.btnKeepScreenOn.setKeepScreenOn(keepScreenOn);
            // While consumeIgnoreKeepScreenOnToast returns true the toast is skipped, so a value
            // delivered without a user action only updates the button.
            if (mPlayerStateViewModel.consumeIgnoreKeepScreenOnToast()) {
                return;
            }
            int stringRes = keepScreenOn ? R.string.toast_keep_screen_on : R.string.toast_cancel_keep_screen_on;
            Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
        });
        mPlaylistSize = mPlayerClient.getPlaylistSize();
        mPlayerClient.addOnPlayingMusicItemChangeListener(this, new Player.OnPlayingMusicItemChangeListener() {
            @Override
            public void onPlayingMusicItemChanged(MusicItem musicItem, int position, int playProgress) {
                Log.d(TAG, "onPlayingMusicItemChanged: " + musicItem);
                nowPosition = position;
                // The label shows total before position, for example 12 songs at index 2 gives
                // "12/3".
                binding.tvTotal.setText(mPlaylistSize+"/"+(position+1));
            }
        });

        mPlayerClient.addOnSleepTimerStateChangeListener(this, new SleepTimer.OnStateChangeListener() {
            @Override
            public void onTimerStart(long time, long startTime, SleepTimer.TimeoutAction timeoutAction) {
                Log.d(TAG, "onStarted {"
                        + "time:" + time
                        + ", startTime:" + startTime
                        + ", timeoutAction:" + timeoutAction
                        + "}");
                Log.d(TAG, "elapsedTime:" + mPlayerClient.getSleepTimerElapsedTime());
            }
            @Override
            public void onTimerEnd() {
                Log.d(TAG, "onEnd");
            }
        });
        // The visualizer needs RECORD_AUDIO; without it initMusicView runs only after the grant in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //申请录音权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
        }else
        {
            initMusicView();
        }
        // 未设置过ip时弹窗设置
        String ip=SharedUtil.getString(getApplicationContext(),"client_ip_address_wireless_music",null);
        // A null default means the prompt opens only when no address was ever saved.
        if(ip==null){
            setIp();
        }
        //播放器动画
        mAlbumIconAnimManager = new AlbumIconAnimManager(binding.ivAlbumIcon, this, playerViewModel);
        mRequestManager = GlideApp.with(this);
        observePlayingMusicItem(playerViewModel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 请求录音权限的回调
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted, hence the length check
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) {
                //成功获得录音权限，初始化音频可视化视图
                initMusicView();
            }
        }
    }

    //初始化动态视图
    private void initMusicView() {
        // post defers the start to the view's message queue rather than running it during
        // onCreate.
        musicView.post(new Runnable() {
            @Override
            public void run() {
                int audioSessionId = 0;
                musicView.playWithSessionId(audioSessionId);
            }
        });
    }

    private void initData(){//默认播放设置
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // Progress is turned into a speed on every change; see setSpeed for the mapping.
                int max=seekBar.getMax();
                if(playerViewModel!=null){//不为空，才改变
                    setSpeed(max,progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar position is saved only when the user releases it, not on each step.
                try{ SharedUtil.putInt(getApplicationContext(),"songSpeed_progress",seekBar.getProgress()); }catch (Exception e){}
            }
        });
        swIsView_player =  findViewById(R.id.swIsView_player);
        //获取值
        boolean isView=SharedUtil.getBoolean(this,"isView",true);
        //设置值
        if(isView){
            swIsView_player.setChecked(true);
        }else {
            swIsView_player.setChecked(false);
            musicView.setVisibility(View.GONE);
        }
        swIsView_player.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                musicView.setVisibility(View.VISIBLE);
            }else {
                // The visualizer is restarted only when it was visible before, so a switch that is
                // already off does nothing more.
                if (musicView.getVisibility()==View.VISIBLE){
                    musicView.setVisibility(View.GONE);
                    initMusicView();
                }

            }
            try{
                SharedUtil.putBoolean(this,"isView",isChecked);
            }catch (Exception e){

            }
        });
    }

    public void setSpeed(int max, int progress) {

        // Maps the bar linearly onto 0 to 2 times speed; with a max of 100, progress 50 gives 0.5
        // times 2, normal speed, and progress 75 gives 1.5. A max of 0 would divide by zero in
        // float and give NaN.
        float speed=progress/(float) max;
        // The static value is what onClickSpeed reads back to move the bar.
        PlayerViewModel.nowSpeed=speed*2;
        playerViewModel.setSpeed(speed*2);
        try{
            SharedUtil.putFloat(getApplicationContext(),"songSpeed",speed*2);
        }catch (Exception e){}

    }

    private boolean isStartByPendingIntent() {
        Intent intent = getIntent();
        final String key = "START_BY_PENDING_INTENT";
        // Absent extra means a normal launch.
        return intent.getBooleanExtra(key, false);
    }

    private void requestPermission() {
        // On grant the scanner starts only if mStartScannerOnGranted was set; a denial shows a
        // toast and stops.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(WirelessMusicClientActivity.this, "Need permission: READ_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mStartScannerOnGranted) {
                            startAudioScanner();
                        }
                    }
                });
    }

    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.btnSetPlaylist:
                break;
        }
    }

    private void getList(){
        // An unsaved address yields the empty default and a toast instead of a request.
        String ip= SharedUtil.getString(getBaseContext(),"client_ip_address_wireless_music","");
        int port=SharedUtil.getInt(getBaseContext(),"client_port_wireless_music ",SharedUtil.WEB_PORT_DEFAULT);
        if(ip.equals("")){
            Toast.makeText(getApplicationContext(),getString(R.string.ip)+getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        //使用okhttp获取数据
        OkhttpUtil.async(handler, "http://" + ip + ":" + port + "/musicList", GET_WIRELESS_MUSIC_LIST);
    }

    private void startAudioScanner() {
        // Progress is shown in mScannerProgress, and the finished list is only written to the log.
        mAudioScanner.scan(new AudioScanner.OnProgressUpdateListener<AudioScanner.AudioItem>() {
            @Override
            public void onStart() {
                mScannerProgress.setProgress(0);
            }

            @Override
            public void onProgressUpdate(int progress) {
                mScannerProgress.setProgress(progress);
            }

            @Override
            public void onEnd(List<AudioScanner.AudioItem> audioList, boolean cancelled) {
                Log.d("DEBUG", "***************************************************");
                Log.d("DEBUG", "cancelled: " + cancelled);
                Log.d("DEBUG", "size     : " + audioList.size());
                for (AudioScanner.AudioItem item : audioList) {
                    Log.d("DEBUG", "item     : " + item.toString());
                }
                Log.d("DEBUG", "***************************************************");
            }
        });
    }
    private void testMediaSession(MediaControllerCompat mediaController)
    {
        PlaybackStateCompat state = mediaController.getPlaybackState();

        // The callback logs each playback state and title change of the media session, using
        // getStateString for readable names.
        mediaController.registerCallback(new MediaControllerCompat.Callback()
        {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                String s = getStateString(state);

                Log.d(TAG, s);
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                Log.d(TAG, "Metadata: " + metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            }
        });
    }
    // 根据值返回播放状态的字符串
    private String getStateString(PlaybackStateCompat state)
    {
        // Any state code not listed below falls through to "STATE_NONE".
        int stateCode = state.getState();
        switch(stateCode)
        {
            case PlaybackStateCompat.STATE_BUFFERING:
                return "STATE_BUFFERING";

            case PlaybackStateCompat.STATE_CONNECTING:
                return "STATE_CONNECTING";

            case PlaybackStateCompat.STATE_ERROR:
                return "STATE_ERROR";

            case PlaybackStateCompat.STATE_FAST_FORWARDING:
                return "STATE_FAST_FORWARDING";

            case PlaybackStateCompat.STATE_NONE:
                return "STATE_NONE";

            case PlaybackStateCompat.STATE_PAUSED:
                return "STATE_PAUSED";

            case PlaybackStateCompat.STATE_PLAYING:
                return "STATE_PLAYING";

            case PlaybackStateCompat.STATE_REWINDING:
                return "STATE_REWINDING";

            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                return "STATE_SKIPPING_TO_NEXT";

            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                return "STATE_SKIPPING_TO_PREVIOUS";

            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                return "STATE_SKIPPING_TO_QUEUE_ITEM";

            case PlaybackStateCompat.STATE_STOPPED:
                return "STATE_STOPPED";
        }

        return "STATE_NONE";
    }

    // 弹出窗口设置ip
    private AlertDialog dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a result with code 0 that carries the scanned text under
        // "connect_wifi_audio_data", which AddressUtil splits into IP and port.
        if(resultCode==0){
            if (data!=null){
                String audioInfo = data.getStringExtra("connect_wifi_audio_data");
                int port = AddressUtil.getPort(audioInfo);
                String ipAddress = AddressUtil.getIP(audioInfo);//扫描得到的ip

                // The scan is rejected when no IP could be taken out or AddressUtil.getIsIP
                // returns an empty string for it.
                if(ipAddress.length()==0 || AddressUtil.getIsIP(ipAddress).equals("")){//如果为0，或者无法满足id要求
                    Toast.makeText(getBaseContext(),getString(R.string.error),Toast.LENGTH_SHORT).show();
                }else{
                    // 保存值
                    SharedUtil.putString(getApplicationContext(),"client_ip_address_wireless_music", ipAddress);
                    SharedUtil.putInt(getBaseContext(),"client_port_wireless_music ",port);
                    getList();
                    // The loading dialog is shown only while the address dialog is open; the list
                    // request was already sent above.
                    if(dialog!=null){
                        dialog.cancel();
                        progressDialog = new MyProgressBottom.Builder(getApplicationContext())
                                .setTitle(R.string.open_musicList)
                                .setMessage(R.string.loading)
                                .build();
                        progressDialog.setCancelable(false);
                        progressDialog.show(getSupportFragmentManager(),"loading_song_list");
                    }
                }
            }
        }
    }

    public void setIp(View view) {
        setIp();
    }
    public void setIp() {
        // Builds the address dialog; its field dialog is kept so the cancel button, the OK button
        // and a scan result can close it.
        View setview = LayoutInflater.from(WirelessMusicClientActivity.this).inflate(R.layout.dialog_clientset_wireless, null);
        final EditText edtt_ipaddress = setview.findViewById(R.id.edtt_ipaddress);
        final EditText client_port = setview.findViewById(R.id.client_port);
        ImageButton btnQr = setview.findViewById(R.id.btnQr);
        ImageButton btnCancel = setview.findViewById(R.id.btnCancel);
        Button client_ok = setview.findViewById(R.id.client_ok);


        // Prefills the saved address, or leaves the field empty when none is saved, and the saved
        // port or the default.
        edtt_ipaddress.setText(SharedUtil.getString(getApplicationContext(),"client_ip_address_wireless_music",null));
        client_port.setText( SharedUtil.getInt(getApplicationContext(),"client_port_wireless_music ",SharedUtil.WEB_PORT_DEFAULT)+"");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dialog.dismiss(); }
        });
        btnQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), MainQrActivity.class);
                startActivityForResult(intent,0);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(WirelessMusicClientActivity.this);
        builder.setView(setview);
        dialog = builder.show();
        dialog.setCancelable(false);
        //设置背景
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);

        client_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String port=client_port.getText().toString();
                String ipAddress = edtt_ipaddress.getText().toString();
                int clientPort=-1;
                if(port.length()>0)clientPort=Integer.parseInt(port);
                // The port text must be exactly four characters, so "8080" passes and "80" is
                // rejected, and the IP must be non-empty and accepted by AddressUtil.getIsIP.
                if(port.length()!=4 || ipAddress.length()==0 || AddressUtil.getIsIP(ipAddress).equals("")){//如果为0，或者无法满足id要求
                    Toast.makeText(getBaseContext(),getString(R.string.input_error),Toast.LENGTH_SHORT).show();
                }else{
                    // 保存值
                    SharedUtil.putString(getApplicationContext(),"client_ip_address_wireless_music", ipAddress);
                    SharedUtil.putInt(getBaseContext(),"client_port_wireless_music ",clientPort);
                    getList();
                    // The loading dialog stays until handler gets the list reply with a non-zero
                    // code.
                    progressDialog = new MyProgressBottom.Builder(getApplicationContext())
                            .setTitle(R.string.open_musicList)
                            .setMessage(R.string.loading)
                            .build();
                    progressDialog.setCancelable(false);
                    progressDialog.show(getSupportFragmentManager(),"loading_song_list");
                    dialog.dismiss();
                }
            }
        });
    }

    public void songDownload(View view) {
        // The song being played is the one offered; with none the method returns before any
        // request or dialog.
        MusicItem musicItem = playerViewModel.getPlayerClient().getPlayingMusicItem();
        downMusicItem=musicItem;
        if (musicItem==null)return;
        // The size reply fills in the prompt's size line later through handler.
        OkhttpUtil.fetchFileSize(handler,musicItem.getUri(),GET_DOWNLOAD_MES);
        String message=getString(R.string.song_title)+":《"+downMusicItem.getTitle()+"》"+"\n"
                +getString(R.string.des_file_size)+":"+getString(R.string.loading);
        messageDialog = new MessageDialog.Builder(this)
                .setTitle(R.string.download_song)
                .setMessage(message)
                .setNegativeButton(R.string.text_multi_select_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Both buttons drop a pending size reply so handler does not update a
                        // prompt that is already closed.
                        handler.removeMessages(GET_DOWNLOAD_MES);
                    }
                }).setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        handler.removeMessages(GET_DOWNLOAD_MES);
                        downSong();
                    }
                }).build();
        messageDialog.setCancelable(false);
        messageDialog.show(getSupportFragmentManager(),"download_song_get_info");
    }

    private void downSong(){
        if(downMusicItem==null)return;
        if(progressDialog!=null)progressDialog.dismiss();
        // Any earlier progress dialog is dismissed first, because this one replaces the field.
        progressDialog = new MyProgressBottom.Builder(getApplicationContext()).setTitle(R.string.download_song).setMessage(R.string.downloading).build();
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(),"download_song");
        DownloadUtil.OnDownloadListener onDownloadListener=new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                progressDialog.dismiss();
                if(messageDialog!=null){
                    try{messageDialog.dismiss();}catch (Exception e){}
                }

                String message="《"+downMusicItem.getTitle()+"》"+getString(R.string.download)+getString(R.string.ok)+"\n"+getString(R.string.menu_item_detailed_path)+":"+file.getPath();
                messageDialog = new MessageDialog.Builder(getApplicationContext())
                        .setTitle(getString(R.string.download_song))
                        .setMessage(message)
                        .setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))
                        .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();//取消弹窗
                            }
                        }).setHideNegativeButton(true)
                        .build();
                messageDialog.setCancelable(false);
                messageDialog.show(getSupportFragmentManager(),"downloadSongSuccess");

            }

            @Override
            public void onDownloading(int progress) {

                // Progress updates are posted through a view so the dialog is changed on the main
                // thread.
                binding.tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                        progressDialog.setMessage(getString(R.string.downloading)+" "+progress+"%");
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                progressDialog.dismiss();
                if(messageDialog!=null){
                    try{
                        messageDialog.dismiss();
                    }catch (Exception exception){}
                }
                messageDialog = new MessageDialog.Builder(getApplicationContext())
                        .setTitle(getString(R.string.download_song))
                        .setMessage("《"+downMusicItem.getTitle()+"》"+getString(R.string.download)+getString(R.string.fail)+"\n"+e.getMessage())
                        .setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))
                        .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();//取消弹窗
                            }
                        }).setHideNegativeButton(true)
                        .build();
                messageDialog.setCancelable(false);
                messageDialog.show(getSupportFragmentManager(),"downloadSongError");
            }

            @Override
            public boolean isUseServerFileName() {
                return true;
            }
        };
        DownloadUtil downloadUtil = new DownloadUtil();
        // The file goes to sdcard/Music/aiduo, named from the title by toFileName plus ".mp3".
        downloadUtil.download(downMusicItem.getUri(), "sdcard/Music/aiduo", toFileName(downMusicItem.getTitle())+".mp3", onDownloadListener);

    }

    // 将歌曲标题转换为单个文件名（不含目录分隔符）
    private static String toFileName(String title) {
        // Backslash, slash and NUL become underscores, so "AC/DC" becomes "AC_DC"; a null title
        // becomes "null", and "." or ".." become "_" or "__", so the name cannot leave the target
        // folder.
        String name = String.valueOf(title).replaceAll("[\\\\/\\x00]", "_");
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    private void setList(List<Music> musicItemList)
    {
        // Tapping a row calls playPause with that row's position in the current playlist.
        SongAdapter songAdapter = new SongAdapter(musicItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSongList.setLayoutManager(layoutManager);
        rvSongList.setAdapter(songAdapter);
        songAdapter.setOnSongItemClickListen(new SongAdapter.OnSongItemClickListen() {
            @Override
            public void onClick_Song(int position) {
                mPlayerClient.playPause(position);
            }
        });
    }
    // 调整播放速率的按钮
    public void onClickSpeed(View v)
    {
        switch(v.getId())
        {
            case R.id.speed1: playerViewModel.setSpeed(0.4f);break;
            case R.id.speed2: playerViewModel.setSpeed(0.5f);break;
            case R.id.speed3: playerViewModel.setSpeed(0.8f);break;
            case R.id.speed4: playerViewModel.setSpeed(0.9f);break;
            case R.id.speed5: playerViewModel.setSpeed(1);break;
            case R.id.speed6: playerViewModel.setSpeed(1.1f);break;
            case R.id.speed7: playerViewModel.setSpeed(1.2f);break;
            case R.id.speed8: playerViewModel.setSpeed(1.5f);break;
            case R.id.speed9: playerViewModel.setSpeed(1.8f);break;
        }
        // The bar is set back from the static speed times 50, the inverse of setSpeed when the
        // bar's max is 100: 1.5 gives 75. SeekBar calls onProgressChanged for this change too, so
        // setSpeed runs again and saves it.
        float speed=PlayerViewModel.nowSpeed;
        speedBar.setProgress(Math.round(speed*50));//获取后改变值
    }
    private MyDialog myDialog;
    private void observePlayingMusicItem(PlayerViewModel playerViewModel) {
        // The animation is reset on every change of the playing song, including a change to none.
        playerViewModel.getPlayingMusicItem().observe(this, playingMusicItem -> {
            mAlbumIconAnimManager.reset();
            if (null == playingMusicItem) {
                // 如果当前正在播放的音频为null, 那么显示默认封面
                binding.ivAlbumIcon.setImageResource(R.mipmap.ic_player_album_default_icon_big);
                return;
            }

            // 加载专辑封面
            mRequestManager.load(playingMusicItem.getUri())
                    .error(R.mipmap.ic_player_album_default_icon_big)
                    .placeholder(R.mipmap.ic_player_album_default_icon_big)
                    .transform(new CenterCrop(), new CircleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivAlbumIcon);
        });
    }
    /**
     * 0 means the extra settings panel is hidden, 1 means shown; setMore flips it.
     */
    private int isMore=0;
    public void setMore(View view) {
        setMore();
    }
    public void setMore() {
        if (isMore==0){
            player_more_setting.setAnimation(AnimationUtils.makeInAnimation(this,true));
            player_more_setting.setVisibility(View.VISIBLE);
            ib_more.setImageResource(R.drawable.ic_player_more_on);
            isMore=1;
        }else {
            player_more_setting.setAnimation(AnimationUtils.makeOutAnimation(this,true));
            player_more_setting.setVisibility(View.GONE);
            ib_more.setImageResource(R.drawable.ic_player_more_off);
            isMore=0;
        }

    }
    public void showOptionMenu(View v) throws IOException {
        MusicItem musicItem = playerViewModel.getPlayerClient().getPlayingMusicItem();
        if (musicItem==null)return;
        String model;
        // Falls back to the unknown text when no device name was saved.
        model=SharedUtil.getString(this, SharedUtil.WIRELESS_MUSIC_DEVICE_NAME,getString(R.string.unknown));
        TextDialog textDialog = new TextDialog.Builder(this)
                .setTitle(musicItem.getName())
                .addMenuItem(getString(R.string.item_title),musicItem.getTitle())
                .addMenuItem(getString(R.string.des_artist),musicItem.getArtist())
                .addMenuItem(getString(R.string.des_album),musicItem.getAlbum())
                .addMenuItem(getString(R.string.menu_item_detailed_duration),SongOperate.timeToString(musicItem.getDuration()))
                .addMenuItem(getString(R.string.des_song_from_device),model)
                .addMenuItem(getString(R.string.menu_item_detailed_id),getString(R.string.menu_item_detailed_id_a)+"\t"+(playerViewModel.getPlayPosition().getValue()+1)+"\t"+getString(R.string.menu_item_detailed_id_song))
                .setOnMenuItemClickListener((dialog, position) -> {//点击列表事件
                })
                .build();
        textDialog.show(getSupportFragmentManager(),"musicInfo");//弹窗显示
    }
    // 返回
    public void finishSelf(View v) { finish(); }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The visualizer started for this screen's view; a turned screen starts its own.
        musicView.finish();
        if (mPlayerClient != null){
            // The playback state is read, which does not affect the player.
            mPlayerClient.getPlaybackState();
        }
    }
    @Override
    public void onBackPressed() { super.onBackPressed(); }
    // 显示定时器对话框
    public void showSleepTimer(View view) {
        SleepTimerDialog timerDialog = SleepTimerDialog.newInstance();
        timerDialog.show(getSupportFragmentManager(), "sleepTimer");
    }
    //展示歌单列表
    public void showPlaylist(View view) {
        PlaylistDialog playlistDialog = PlaylistDialog.newInstance();
        playlistDialog.show(getSupportFragmentManager(), "Playlist");
    }

}
