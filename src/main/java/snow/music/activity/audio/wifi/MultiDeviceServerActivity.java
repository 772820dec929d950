/*
 * Acts as the sending side of multi-device playback. It shows this device's IP address and saved
 * port as text and as a QR code, and binds to MultipleDeviceMusicService. Through the static
 * audioControl binder it pushes PlayBean snapshots (progress, send time, item, uri and sometimes a
 * playing flag) when the playing item changes, on manual or handler-triggered sync, and on
 * play/pause. Player state comes from a PlayerViewModel tied to AppPlayerService, and
 * NavigationViewModel backs the layout's controls. The binder, the last item and two labels are
 * static, so later screens and the service share them. The service switch is persisted under
 * IS_MULTIPLE_SPEAKERS_SERVICE.
 */
package snow.music.activity.audio.wifi;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.common.base.Preconditions;
import com.king.zxing.util.CodeUtils;

import snow.music.GlideApp;
import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.activity.audio.NetWorkUtil;
import snow.music.activity.navigation.NavigationViewModel;
import snow.music.bean.PlayBean;
import snow.music.databinding.ActivityMultiDeviceAudioServiceBinding;
import snow.music.dialog.MessageDialog;
import snow.music.dialog.PlaylistDialog;
import snow.music.service.AppPlayerService;
import snow.music.service.MultipleDeviceMusicService;
import snow.music.util.PlayerUtil;
import snow.player.AbstractPlayer;
import snow.player.Player;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.audio.MusicPlayer;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.PlaylistManager;
import snow.player.util.SharedUtil;

/**
 * <p>
 * 多设备播放音频的 服务端
 */
public class MultiDeviceServerActivity extends ListActivity implements View.OnClickListener {

    private static String TAG = MultiDeviceServerActivity.class.getSimpleName();

    //TODO 开始同步歌曲
    public static final int SYNC_SONG_MSG = 0;
    private SwitchCompat sw_wifi_audio;
    private ImageView iv_qr_code;
    private TextView tv_ip;
    private TextView tv_port;
    private Button btn_set_port;
    /**
     * Static so ServiceStateUpdata can reach it; assigned in onCreate and set back to null in
     * onDestroy only while this screen still owns it.
     */
    public static TextView client_state;
    private Spinner s_audio_source;
    /**
     * Shows "playlist size/current position"; it is written by the playing-item listener and
     * cleared together with client_state.
     */
    public static TextView total;
    protected PlayerViewModel mPlayerViewModel;
    private PlayerClient mPlayerClient;

    public static NavigationViewModel mNavigationViewModel;
    /**
     * Stays 0 until the first playlist change arrives, so the label can read "0/3" before the size
     * is known.
     */
    private int mPlaylistSize = 0;
    private ActivityMultiDeviceAudioServiceBinding mBinding;

    //播放 Service 异步消息处理
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only SYNC_SONG_MSG (0) triggers work; any other message code is ignored.
            if (msg.what == SYNC_SONG_MSG) {
                syncSong();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_multi_device_audio_service);
        sw_wifi_audio = findViewById(R.id.sw_wifi_audio);
        tv_ip = findViewById(R.id.tv_ip);
        // The port label is looked up under the id tv_post.
        tv_port = findViewById(R.id.tv_post);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        client_state = findViewById(R.id.client_state);
        s_audio_source = findViewById(R.id.s_audio_source);
        total = findViewById(R.id.total);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.title_multi_device_audio));

        ViewModelProvider provider = new ViewModelProvider(this);
        mPlayerViewModel = provider.get(PlayerViewModel.class);
        // The view model must be initialised with the service class before its PlayerClient is
        // read on the next line.
        PlayerUtil.initPlayerViewModel(this, mPlayerViewModel, AppPlayerService.class);
        setPlayerClient(mPlayerViewModel.getPlayerClient());

        mNavigationViewModel = provider.get(NavigationViewModel.class);
        // NavigationViewModel is wired to the same player view model before the layout binding
        // receives it.
        mNavigationViewModel.init(mPlayerViewModel);
        mBinding.setNavViewModel(mNavigationViewModel);
        mBinding.setLifecycleOwner(this);

        initView();
        initAddress();
        // Refreshes the connection label as soon as client_state points at this screen's view.
        ServiceStateUpdata(this);
        //判断是否启动成功
        if (audioControl == null) {
            // Binds only when no binder is left from an earlier screen; isBound records the result
            // so onDestroy unbinds only a binding this instance made. BIND_AUTO_CREATE creates the
            // service if needed.
            try {
                Intent intent = new Intent(getApplicationContext(), MultipleDeviceMusicService.class);
                isBound = bindService(intent, conn, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A binder that is already held only needs this screen's handler, so service sync
            // requests reach the new instance.
            audioControl.initHandler(handler);
        }


        // serviceEnabled must be read before the service connects, because onServiceConnected checks it to
        // decide whether to start the audio service; the switch sets it while the service has not
        // connected yet.
        serviceEnabled = SharedUtil.getBoolean(getApplicationContext(), SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, false);
        // The saved state is applied before the listener is attached, so restoring the switch does
        // not start or stop anything.
        sw_wifi_audio.setChecked(serviceEnabled);
        sw_wifi_audio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (audioControl == null) {
                // Without a binder the choice is only remembered; onServiceConnected acts on it
                // later.
                serviceEnabled = isChecked;
            } else if (isChecked) {
                // Turning the switch off only calls cancelNotice, while turning it on starts the
                // service.
                audioControl.setAudioService(true);
            } else {
                audioControl.cancelNotice();
            }
            // The choice is saved in every branch, and rebootService and the next onCreate read it
            // back.
            SharedUtil.putBoolean(getApplicationContext(), SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, isChecked);
        });
        initAllListener();
    }

    private void initAllListener() {
        mPlayerClient = mPlayerViewModel.getPlayerClient();
        // On each item change a snapshot is built from the static player's progress (0 when there
        // is none) and the current wall-clock time, and it is sent only when a binder exists.
        mPlayerClient.addOnPlayingMusicItemChangeListener(new Player.OnPlayingMusicItemChangeListener() {
            @Override
            public void onPlayingMusicItemChanged(MusicItem musicItem, int id, int progress) {

                //获取 或初始化 musicplayer
                MusicPlayer musicPlayer = AbstractPlayer.mMusicPlayer;
                PlayBean playBean = new PlayBean();
                playBean.setProgress(musicPlayer != null ? musicPlayer.getProgress() : 0);
                playBean.setPlayingTime(System.currentTimeMillis());
                Log.e(TAG, " " + musicItem);
                // The position is zero-based, so with 12 songs and id 4 the label reads "12/5".
                total.setText(mPlaylistSize + "/" + (id + 1));
                // A null item is sent with an empty uri rather than null.
                playBean.setPlayUri(musicItem != null ? musicItem.getUri() : "");
                // Also kept in the static mMusicItem, which syncSong overwrites in the same way.
                mMusicItem = musicItem;
                playBean.setMusicItem(musicItem);
                if (audioControl != null) {
                    audioControl.sendPlay(playBean);
                }
            }
        });
        if (mPlayerClient != null) {
            mPlayerClient.addOnPlaylistChangeListener(new Player.OnPlaylistChangeListener() {
                @Override
                public void onPlaylistChanged(PlaylistManager playlistManager, int p1) {
                    // Only the size is kept; it feeds the total label on the next item change.
                    mPlaylistSize = playlistManager.getPlaylistSize();
                }
            });
        }
        mPlayerViewModel.getPlayingMusicItem().observe(this, musicItem -> {
            // A null item leaves the previous cover in place.
            if (musicItem == null) {
                return;
            }
            // The cover is loaded from the song's own uri with both memory and disk caching off,
            // so each change decodes it again; the placeholder image also serves as the error
            // image.
            GlideApp.with(this).load(musicItem.getUri())
                    .error(R.mipmap.ic_cover_play)
                    .placeholder(R.mipmap.ic_cover_play)
                    .transform(new CenterCrop(), new RoundedCorners(8))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // do not cache this
                    .into(mBinding.ivDiskCover);
        });


    }

    public static void ServiceStateUpdata(Context mContext) {
        // This is static so the service side can refresh the label. It does nothing until onCreate
        // has assigned client_state, nor after that screen's onDestroy has cleared it.
        if (client_state != null) {
            // 3: 已连接
            if (MultipleDeviceMusicService.mSocketConnectStateService == MultipleDeviceMusicService.STATE_CONNECTED_SERVICE) {
                // The address stays null while unbound, so the label then shows only the connected
                // text.
                String clientAddress = null;
                if (audioControl != null) {
                    clientAddress = audioControl.getServiceInetAddress();

                }
                client_state.setText("" + mContext.getString(R.string.state_connected) + (clientAddress == null ? "" : clientAddress));
            } else {
                // Every state other than connected falls back to the not-connected text.
                client_state.setText(R.string.not_connected);
            }
        }
    }

    private void initView() {
        btn_set_port = this.findViewById(R.id.btn_set_port);
        // The activity itself handles the click; onClick tells the port button apart by its id.
        btn_set_port.setOnClickListener(this);
    }

    private void initAddress() {

        String ipAddress = NetWorkUtil.getIPAddress(getApplicationContext());
        // When no port has been saved, 8020 is used; onClick and showQr use the same key and
        // default.
        int port = SharedUtil.getInt(getApplicationContext(), "web_port_multiple_device_music_service", 8020);
        // The value part is wrapped in an HTML font tag so it renders grey after the label text.
        tv_ip.setText(Html.fromHtml(getString(R.string.ip) + ":<font color='#9E9E9E' size='16dp'>" + ipAddress + "</font>"));
        tv_port.setText(Html.fromHtml(getString(R.string.port) + ":<font color='#9E9E9E' size='16dp'>" + port + "</font>"));
        String url = ipAddress + ":" + port;
        // A 300-pixel QR code is drawn with the app's wifi audio icon as its centre logo.
        Bitmap qrcode = CodeUtils.createQRCode(url, 300, BitmapFactory.decodeResource(this.getBaseContext().getResources(), R.mipmap.ic_wifi_bluetooth_audio));
        Glide.with(getApplicationContext()).load(qrcode).into(iv_qr_code);

    }

    public void finishSelf(View v) {
        // Goes through the confirmation dialog instead of finishing at once.
        this.exit();
    }

    //发送音频
    public void sendAudio(View v) {
    }

    //重启服务
    public void rebootService(View v) {
        if (audioControl != null) {
            // A restart only happens when the service switch was saved as on. The notice is
            // cancelled before the service is started again, and the label shows
            // not connected right away.
            Boolean enabled = SharedUtil.getBoolean(getApplicationContext(), SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, false);
            if (enabled) {
                audioControl.cancelNotice();
                audioControl.setAudioService(enabled);
                //连接中
                MultipleDeviceMusicService.mSocketConnectStateService = MultipleDeviceMusicService.STATE_DISCONNECTED_SERVICE;
                ServiceStateUpdata(this);
            }

        }
    }


    /**
     * <p>
     * 设置服务端口号
     */
    @Override
    public void onClick(View v) {
        int ids = v.getId();
        if (ids == R.id.btn_set_port) {
            View setview = LayoutInflater.from(MultiDeviceServerActivity.this).inflate(R.layout.dialog_serverset, null);
            final EditText editport = setview.findViewById(R.id.server_port);
            Button ensureBtn = setview.findViewById(R.id.server_ok);
            // The field is pre-filled with the saved port, or 8020 when none is stored.
            editport.setText(String.valueOf(SharedUtil.getInt(getApplicationContext(), "web_port_multiple_device_music_service", 8020)));
            AlertDialog.Builder builder = new AlertDialog.Builder(MultiDeviceServerActivity.this);
            builder.setView(setview);
            // show() returns the dialog, which the confirm button needs so it can dismiss it.
            final AlertDialog dialog = builder.show();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
            ensureBtn.setOnClickListener(new View.OnClickListener() {
                private int mServerPort;

                @Override
                public void onClick(View v) {
                    String port = editport.getText().toString();
                    // Only input of exactly four characters is accepted: "8020" is saved, while
                    // "80" or "80200" only shows an error toast.
                    if (port.length() == 4) {
                        mServerPort = Integer.parseInt(port);
                        SharedUtil.putInt(getBaseContext(), "web_port_multiple_device_music_service", mServerPort);
                        dialog.dismiss();
                        // initAddress right after rewrites this label in its grey HTML form and
                        // redraws the QR code for the new port.
                        tv_port.setText(port);
                        initAddress();
                    } else {
                        Toast.makeText(getBaseContext(), getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * 分享二维码
     */
    public void showQr(View v) {

        // The address and port are read again when the button is pressed, so the enlarged code
        // matches the current network rather than the one seen at creation.
        String ipAddress = NetWorkUtil.getIPAddress(getApplicationContext());
        int port = SharedUtil.getInt(getApplicationContext(), "web_port_multiple_device_music_service", 8020);
        String url = ipAddress + ":" + port;
        Bitmap qrcode = CodeUtils.createQRCode(url, 300, BitmapFactory.decodeResource(this.getBaseContext().getResources(), R.mipmap.ic_wifi_bluetooth_audio));

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MultiDeviceServerActivity.this, R.style.Translucent_dialog);
        View view = View.inflate(this.getBaseContext(), R.layout.setting_share_qr, null);
        ImageView imageView = view.findViewById(R.id.image);
        imageView.setImageBitmap(qrcode);
        alertDialog.setView(view);
        // Cancelable, so tapping outside or pressing back closes it.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * 手动同步歌曲
     *
     * @param view 当前视图
     */
    public void syncSong(View view) {
        // Button entry point; it shares its work with the handler path through the no-argument
        // overload.
        syncSong();
    }

    //TODO 发送同步信息
    public void syncSong() {
        //获取 或初始化 musicplayer
        MusicPlayer musicPlayer = AbstractPlayer.mMusicPlayer;
        PlayBean playBean = new PlayBean();
        playBean.setProgress(musicPlayer != null ? musicPlayer.getProgress() : 0);
        playBean.setPlayingTime(System.currentTimeMillis());
        MusicItem musicItem = mPlayerViewModel.getPlayingMusicItem().getValue();
        Log.e(TAG, " " + musicItem);
        playBean.setMusicItem(musicItem);
        playBean.setPlaying(musicPlayer != null && musicPlayer.isPlaying());
        playBean.setPlayUri(musicItem != null ? musicItem.getUri() : "");
        mMusicItem = musicItem;
        if (audioControl != null) {
            // Nothing is sent while the service is unbound; the snapshot is simply dropped.
            audioControl.sendPlay(playBean);
        }
    }

    public void testOffset(View view) {
        if (audioControl != null) {
            // Delegates to the service and does nothing while unbound.
            audioControl.testOffset();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirmation instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return false;
    }

    /**
     * 音频服务的控制接口
     */
    public static MultipleDeviceMusicService.MultipleDeviceMusicAudioControl audioControl;
    /**
     * The item last sent by the change listener or by syncSong, kept static for other code to
     * read.
     */
    public static MusicItem mMusicItem;

    /**
     * Replaced by the saved switch state in onCreate; it only matters until the binder arrives.
     */
    Boolean serviceEnabled = false;
    private boolean isBound;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder is the control object itself, so the IBinder is cast straight
            // to it.
            audioControl = (MultipleDeviceMusicService.MultipleDeviceMusicAudioControl) service;
            // Starts the audio service only when the switch was on and the service is not already
            // running, so reconnecting does not start it twice.
            if (serviceEnabled && !MultipleDeviceMusicService.isRunning) {
                audioControl.setAudioService(true);
            }
            if (audioControl != null && handler != null) {
                // Gives the service this screen's handler so it can post SYNC_SONG_MSG.
                audioControl.initHandler(handler);
            } else {
                Log.e(TAG, "更新线程初始化异常");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unless a newer screen has taken over the static views and the service's messages
        if (client_state == findViewById(R.id.client_state)) {
            client_state = null;
            total = null;
            if (audioControl != null) {
                // Detaches the handler so the service stops posting to a destroyed screen.
                audioControl.initHandler(null);
            }
        }
        if (isBound) {
            unbindService(conn);
            // A service that was not started ends with its binding, so the next screen binds again
            if (!MultipleDeviceMusicService.isRunning) {
                audioControl = null;
            }
        }
    }


    /**
     * <p>
     * 退出
     */
    private void exit() {
        final MessageDialog dialog = new MessageDialog.Builder(this)
                .setTitle(getString(R.string.is_out))
                .setMessage(getString(R.string.is_out_multi_device_audio))
                .setPositiveTextColor(Color.RED)
                .setPositiveButtonClickListener(((dialog1, which) -> {
                    // Result code 2 tells the caller that the multi-device session was exited
                    // through this dialog.
                    this.setResult(2);
                    finish();

                }))
                .build();
        // The tag identifies the dialog in the fragment manager.
        dialog.show(getSupportFragmentManager(), "is_out_multi_device_playing");
    }

    /**
     * <p>
     *
     * @param view 当前视图
     */

    public void playPause(View view) {
        mNavigationViewModel.playPause();
        //更新其他 设备的 播放状态
        if (audioControl != null) {
            // The state is read right after the toggle request. When it reports playing, only the
            // PLAY_PAUSE control is sent; otherwise a full snapshot marked as playing goes out
            // with progress and send time.
            if (mPlayerClient.isPlaying()) {
                audioControl.controlService(MultipleDeviceMusicService.PLAY_PAUSE);
            } else {
                MusicPlayer musicPlayer = AbstractPlayer.mMusicPlayer;
                PlayBean playBean = new PlayBean();
                playBean.setProgress(musicPlayer != null ? musicPlayer.getProgress() : 0);
                playBean.setPlayingTime(System.currentTimeMillis());
                MusicItem musicItem = mPlayerViewModel.getPlayingMusicItem().getValue();
                Log.e(TAG, " " + musicItem);
                playBean.setMusicItem(musicItem);
                playBean.setPlaying(true);
                playBean.setPlayUri(musicItem != null ? musicItem.getUri() : "");
                audioControl.sendPlay(playBean);
            }
        }
    }

    public void showPlaylist(View view) {
        // The view is only checked for null; the playlist dialog does not use it.
        Preconditions.checkNotNull(view);
        PlaylistDialog.newInstance().show(getSupportFragmentManager(), "Playlist");
    }
}
