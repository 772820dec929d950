/*
 * Runs the client screen of multi-device playback. It binds to MultipleDeviceMusicService or
 * reuses a binder kept from an earlier screen, then hands the service a Handler and renders the
 * messages that arrive on it. Messages chain: a play message with no known server address calls
 * getPlayIp on the service, and an address message starts an HTTP fetch of the music list whose
 * reply returns on the same Handler to set the device model and song count. Connection state, the
 * scanned address and the connect button live in static fields shared with the static stateUpdata,
 * which relabels the screen and starts reconnects. Public methods taking a View forward play,
 * volume, skip and sync-offset commands to the service; the offset is stored in preferences in
 * milliseconds and shown in seconds.
 */
package snow.music.activity.audio.wifi;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.List;

import snow.music.GlideApp;
import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.activity.audio.qr.MainQrActivity;
import snow.music.activity.player.PlayerStateOnlineViewModel;
import snow.music.activity.util.AddressUtil;
import snow.music.bean.PlayBean;
import snow.music.bean.WirelessMusicBean;
import snow.music.databinding.ActivityMultiDeviceAudioClientBinding;
import snow.music.dialog.MyProgress;
import snow.music.service.MultipleDeviceMusicService;
import snow.music.store.Music;
import snow.music.util.OkhttpUtil;
import snow.player.PlayerClient;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.SharedUtil;

/**
 * Client screen for multi-device playback. It drives MultipleDeviceMusicService through the static
 * binder in audioControl and shows that service's connection state and current track.
 */
public class MultiDeviceClientActivity extends ListActivity implements View.OnClickListener {

    private ActivityMultiDeviceAudioClientBinding binding;
    private PlayerStateOnlineViewModel mPlayerStateViewModel;
    /**
     * Static so that the static stateUpdata can reach it. It keeps pointing at the last created
     * activity's button until another onCreate replaces it or that activity's onDestroy clears it.
     */
    private static Button mBtnConnect;
    /**
     * Status label written by stateUpdata; it is assigned and cleared together with mBtnConnect,
     * whose null check guards every write to it.
     */
    private static TextView mClientState;

    private static final String TAG = "TcpClientActivity";
    /**
     * Port for the next connect: loaded from preferences (default 8020) when the connect button is
     * pressed, or parsed from a scanned address in stateUpdata.
     */
    private static int mClientPort;
    /**
     * Static binder from the service. It stays set across activity instances while the service
     * runs started (or the binding screen lives), so a new onCreate skips binding and reuses it.
     */
    public static MultipleDeviceMusicService.MultipleDeviceMusicAudioControl audioControl;

    /**
     * Connection states compared against mSocketConnectState; the values only need to be distinct.
     */
    public static final int STATE_DISCONNECTED = 0x00001;
    public static final int STATE_CONNECTING = 0x00002;
    public static final int STATE_CONNECTED = 0x00003;

    /**
     * Read by onClick and stateUpdata to choose labels and actions; nothing in this class assigns
     * it after its initial STATE_DISCONNECTED.
     */
    public static int mSocketConnectState = STATE_DISCONNECTED;

    /**
     * Address of the last connect request, from preferences or a scanned code; null when nothing
     * was ever saved.
     */
    private static String mIpAddress;
    /**
     * Raw scanner result set by onActivityResult; stateUpdata parses it once and resets it to
     * null, so each scan triggers at most one reconnect.
     */
    public static String scannedAddress = null;
    /**
     * Song count from the last music-list reply; stays 0 until a reply with a non-empty list
     * arrives, so the counter reads 0/… before then.
     */
    private int mPlaylistSize;

    /**
     * Binding callback: on connect it stores the binder in the static audioControl and hands it
     * this activity's handler, after which service messages can reach handleMessage.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioControl = (MultipleDeviceMusicService.MultipleDeviceMusicAudioControl) service;
            if (audioControl != null && handler != null) {
                audioControl.initHandler(handler);
            } else {
                Log.e(TAG, "更新线程初始化异常");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private TextView tv_title;
    private TextView tv_Artist;
    private TextView tv_total;
    private ImageView ivDiskCover;
    /**
     * Address and port of the playing device, set only by a GET_IP_MSG; until then they are null
     * and 0, so URLs built from them contain those values.
     */
    private String playIp;
    private int playPort;


    /**
     * Message codes handleMessage switches on; GET_PLAY_LIST_MSG is also passed to
     * OkhttpUtil.async as the code under which the HTTP reply is read.
     */
    public static final int GET_IP_MSG = 0;
    public static final int GET_PLAY_MSG = 1;
    public static final int GET_PLAY_LIST_MSG = 2;

    public static final int GET_PLAYING_STATE = 3;
    public static final int GET_PLAYING_BUFFER = 4;


    Boolean isMode = false;
    /**
     * True only when this instance bound the service in onCreate, which limits unbinding in
     * onDestroy to that case.
     */
    private boolean isBound;

    private PlayerClient mPlayerClient;

    private Button bt_client_set;
    private PlayerViewModel playerViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(MultiDeviceClientActivity.this, R.layout.activity_multi_device_audio_client);
        binding.setLifecycleOwner(this);

        playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        binding.setViewModel(playerViewModel);


        mBtnConnect = findViewById(R.id.bt_client_connect);
        bt_client_set = findViewById(R.id.bt_client_set);
        mClientState = findViewById(R.id.client_state);
        tv_title = findViewById(R.id.tv_title);
        tv_Artist = findViewById(R.id.tv_artist);
        tv_total = findViewById(R.id.tv_total);
        ivDiskCover=binding.ivDiskCover;



        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.title_multi_device_audio));
        mBtnConnect.setOnClickListener(this);
        bt_client_set.setOnClickListener(this);

        // Shows the device model saved from the last music-list reply, or the unknown label if
        // none was saved.
        binding.tvModel.setText(SharedUtil.getString(getBaseContext(), SharedUtil.MULTIPLE_DEVICE_NAME, getString(R.string.unknown)));
        // The offset is stored in milliseconds and shown in seconds with two decimals: a stored
        // 250.0 is shown as 0.25.
        binding.tvSync.setText(new DecimalFormat("0.00").format(SharedUtil.getFloat(getApplicationContext(),"deviation_Time",0.0f)/1000.0d));



        // With no binder yet the service is bound and the handler is handed over later in
        // onServiceConnected; otherwise the existing binder gets this screen's handler right away.
        if (MultiDeviceClientActivity.audioControl==null) {
            try {

                //启动服务
                Intent intent = new Intent(getApplicationContext(), MultipleDeviceMusicService.class);
                //绑定

                isBound = bindService(intent, conn, Context.BIND_AUTO_CREATE);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            audioControl.initHandler(handler);
            // Posts the service's current PlayBean as a GET_PLAY_MSG so a screen that reuses the
            // binder shows the track immediately.
            Message msg = new Message();
            msg.what = GET_PLAY_MSG;
            msg.obj = audioControl.getPlayBean();
            handler.sendMessage(msg);
            if (audioControl.isPlay()) {
                binding.btnPlayPause.setImageResource(R.mipmap.ic_pause);
            } else {
                binding.btnPlayPause.setImageResource(R.mipmap.ic_play);
            }
        }



    }

    /**
     * Bound to the looper of the thread that constructs the activity, so handleMessage updates
     * views on that thread; it is handed to the service through initHandler and to
     * OkhttpUtil.async as the reply target.
     */
    Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_IP_MSG:
                    playIp = (String) msg.obj;
                    // arg1 carries the port and obj the address string.
                    playPort = msg.arg1;
                    try {
                        // Requests the music list from the playing device; the reply is read under
                        // GET_PLAY_LIST_MSG. A failure here is swallowed and leaves the list
                        // unloaded.
                        OkhttpUtil.async(this, "http://" + playIp + ":" + playPort + "/musicList",GET_PLAY_LIST_MSG);
                    } catch (Exception e) {}
                    Log.e(TAG, "获取到端口信息" + msg.obj);
                    break;
                case GET_PLAY_MSG:
                    // Without a known address, calls getPlayIp on the service and ignores its
                    // return value; the cover URL below still uses null and 0 until a GET_IP_MSG
                    // arrives.
                    if (playIp==null&&  audioControl!=null){
                        audioControl.getPlayIp();
                    }
                    try {
                        // A null or wrongly typed obj throws here and is only logged by the catch
                        // below.
                        PlayBean playBean = (PlayBean) msg.obj;

                        String musicId = playBean.getMusicItem().getMusicId();
                        // Skips repeated messages for the same track so the cover is not reloaded;
                        // nowMusicId starts as "0", so the first message renders unless its id is
                        // "0".
                        if ((nowMusicId.equals(musicId) )) {
                            return;
                        } else {
                            nowMusicId = musicId;
                        }

                        // post defers the Glide load to the view's message queue; playBean is
                        // effectively final, so the runnable can read it.
                        ivDiskCover.post(new Runnable() {
                            @Override
                            public void run() {
                                // Memory and disk caches are both off, so each track change
                                // fetches the cover from the server again; a failed load shows the
                                // default cover.
                                GlideApp.with(ivDiskCover.getContext())
                                        .load("http://" + playIp + ":" + playPort + "/musicImage?" + playBean.getMusicItem().getUri())
                                        .error(R.mipmap.ic_cover_play)//当资源异常处理的占位图片
                                        .placeholder(R.mipmap.ic_cover_play)
                                        .transform(new CenterCrop(), new RoundedCorners(8))
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivDiskCover);
                            }
                        });




                    tv_title.setText(playBean.getMusicItem().getTitle());
                    tv_Artist.setText(playBean.getMusicItem().getArtist());
                    // Counter is playlist size over the current music id, e.g. 12/5 after a
                    // 12-song list and a track whose id is 5.
                    tv_total.setText(mPlaylistSize + "/" + nowMusicId);
                }catch (Exception e){
                    Log.e(TAG, " 获取歌曲信息错误"+e.getMessage() );
                }

                    break;
                case GET_PLAY_LIST_MSG:
                    // arg1 is read as the HTTP status: 0 and anything other than 200 are ignored.
                    if (msg.arg1 != 0) {
                        if (msg.arg1 == 200) {
                            String musicMsg = (String) msg.obj;

                            try {
                                Gson gson = new Gson();
                                // Any exception in this block is dropped by the empty catch; work
                                // finished before the failing line, such as the model label,
                                // stays.
                                WirelessMusicBean musicBean = gson.fromJson(musicMsg, new TypeToken<WirelessMusicBean>() {
                                }.getType());

                                String model = musicBean.model;
                                binding.tvModel.setText(model);
                                // Persisted so the next onCreate shows the model before any reply.
                                SharedUtil.putString(getBaseContext(), SharedUtil.MULTIPLE_DEVICE_NAME, model);
                                List<Music> musicList = musicBean.getMusicList();
                                Playlist.Builder builder = new Playlist.Builder();

                                // An empty list leaves the previous count in place.
                                if (musicList.size() != 0) {
                                    mPlaylistSize=musicList.size();
                                    Log.e(TAG, "歌曲总数:" + mPlaylistSize );
                                    tv_total.setText(mPlaylistSize + "/" + nowMusicId);
                                    mPlayerClient.setPlaylist(builder.build());

                                }


                            }
                            catch (Exception ignored) {
                            }
                        }
                    }
                    break;
                // Only refreshes the play/pause icon from the service state.
                case GET_PLAYING_STATE:
                    if (audioControl != null) {
                        if (audioControl.isPlay()) {
                            binding.btnPlayPause.setImageResource(R.mipmap.ic_pause);
                        } else {
                            binding.btnPlayPause.setImageResource(R.mipmap.ic_play);
                        }
                    }
                    break;

                // Same icon refresh as GET_PLAYING_STATE, then asks the service for a SYNC_SONG.
                case GET_PLAYING_BUFFER:
                    if (audioControl != null) {
                        if (audioControl.isPlay()) {
                            binding.btnPlayPause.setImageResource(R.mipmap.ic_pause);
                        } else {
                            binding.btnPlayPause.setImageResource(R.mipmap.ic_play);
                        }
                        audioControl.communication(MultipleDeviceMusicService.SYNC_SONG);
                    }
                    break;


            }
        }
    };
    /**
     * Id of the track on screen, compared in GET_PLAY_MSG to skip duplicates; it is per instance,
     * so each new screen renders the first track message it gets.
     */
    String nowMusicId = "0";


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_client_connect: {
                // Toggles the connection. A connect or disconnect request only fires while
                // audioControl is bound. In STATE_CONNECTING, pressing just refreshes the
                // labels.
                if (mSocketConnectState == STATE_CONNECTED) {
                    if (audioControl != null) {
                        MyProgress myProgress = new MyProgress(this, R.style.MyDialog);
                        myProgress.setTitle(getString(R.string.doing) + getString(R.string.disconnect));
                        myProgress.setMessage(getString(R.string.later));
                        myProgress.setCancelable(false);
                        myProgress.show();

                        audioControl.closeConnectionAudio(myProgress);
                    }
                } else if (mSocketConnectState == STATE_DISCONNECTED) {
                    if (audioControl != null) {
                        // Reads the address saved by the settings dialog or a scan; the IP is null
                        // if none was ever saved, and the port defaults to 8020.
                        mIpAddress = SharedUtil.getString(getApplicationContext(), "web_client_ip_address_multiple_device", null);
                        mClientPort = SharedUtil.getInt(getApplicationContext(), "web_client_port_multiple_device", 8020);
                        audioControl.connectAudio(mIpAddress, mClientPort);

                    }

                }
                // Relabels from the state as it stands right after the request; in
                // STATE_CONNECTING only the status text changes.
                stateUpdata(this);

                break;
            }
            case R.id.bt_client_set:
                set();
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == 0) {
            // Any result code 0, the value of RESULT_CANCELED, with data is taken as a scan result
            // whatever the request code; stateUpdata then parses it and reconnects.
            if (data != null) {
                scannedAddress = data.getStringExtra("connect_wifi_audio_data");
                stateUpdata(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes labels on return, since the static state may have changed while this screen
        // was hidden.
        stateUpdata(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages of every code so none is handled after this screen is destroyed.
        handler.removeMessages(GET_IP_MSG);
        handler.removeMessages(GET_PLAY_LIST_MSG);
        handler.removeMessages(GET_PLAY_MSG);
        handler.removeMessages(GET_PLAYING_STATE);
        handler.removeMessages(GET_PLAYING_BUFFER);
        // Unless a newer screen has taken over the static views and the service's messages
        if (mBtnConnect == findViewById(R.id.bt_client_connect)) {
            mBtnConnect = null;
            mClientState = null;
            if (audioControl != null) {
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
     * Static and working only through static fields, so it needs no activity instance; context
     * serves for strings, toasts and preferences. Label updates are skipped when no screen holds
     * the views, but a pending scan is still processed.
     */
    public static void stateUpdata(Context context) {
        Log.e(TAG, "正在获取状态");

        if (mBtnConnect != null) {
            if (mSocketConnectState == STATE_CONNECTED) {
                mBtnConnect.setText(R.string.disconnect);
                // audioControl is null while a new screen waits for its binding.
                mClientState.setText(context.getString(R.string.state_connected) + (audioControl == null ? "" : audioControl.getInetAddress()));
            } else if (mSocketConnectState == STATE_DISCONNECTED) {
                mBtnConnect.setText(R.string.connect);
                mClientState.setText(R.string.state_disconnected);
            } else if (mSocketConnectState == STATE_CONNECTING) {
                // The button text is left as it was while connecting.
                mClientState.setText(R.string.state_connecting);
            }
        }
        if (scannedAddress != null) {
            Log.e(TAG, "-----");
            // An empty IP from AddressUtil means the scan held no usable address and ends in the
            // error toast below.
            mIpAddress = AddressUtil.getIP(scannedAddress);
            if (!mIpAddress.equals("")) {
                Log.e(TAG, scannedAddress + "-----" + mClientPort);
                mClientPort = AddressUtil.getPort(scannedAddress);
                if (audioControl != null) {
                    // Closes any current connection before connecting to the scanned address; with
                    // no binder only the fields change.
                    audioControl.closeConnectionAudio();
                    audioControl.connectAudio(mIpAddress, mClientPort);

                }
                // The scanned address is saved only if the state reads STATE_CONNECTING right
                // after connectAudio; otherwise the saved address is left alone.
                if (mSocketConnectState == STATE_CONNECTING) {
                    SharedUtil.putString(context, "web_client_ip_address_multiple_device", mIpAddress);
                    SharedUtil.putInt(context, "web_client_port_multiple_device", mClientPort);
                }
            } else {
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.connect) + context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
            // Cleared on success and failure alike, so the same scan is never handled twice.
            scannedAddress = null;
        }

    }

    /**
     * Edits the saved IP and port the connect button reads; saving does not reconnect, the values
     * take effect on the next connect press.
     */
    private void set() {

        View setview = LayoutInflater.from(this).inflate(R.layout.dialog_clientset, null);

        final EditText ipAddress = setview.findViewById(R.id.edtt_ipaddress);
        final EditText editport = setview.findViewById(R.id.client_port);
        Button ensureBtn = setview.findViewById(R.id.client_ok);

        // A missing saved IP shows an empty field; the port shows 8020 if none was saved.
        ipAddress.setText(SharedUtil.getString(getApplicationContext(), "web_client_ip_address_multiple_device", null));
        editport.setText(SharedUtil.getInt(getApplicationContext(), "web_client_port_multiple_device", 8020) + "");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setview);
        final AlertDialog dialog = builder.show();

        /**
         * 为按钮绑定点击事件监听器
         */
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String port = editport.getText().toString();
                String ip = ipAddress.getText().toString();
                int mPort = -1;
                // Only digits are parsed; anything else stays -1 and fails the check below.
                if (port.matches("[0-9]+")) {
                    mPort = Integer.parseInt(port);
                }
                // Port must be exactly four digits, so 8020 passes while 80 or 65535 fail; the IP
                // must be non-empty and accepted by AddressUtil.getIsIP. On error the dialog stays
                // open.
                if (port.length() != 4 || mPort < 0 || ip.length() == 0 || AddressUtil.getIsIP(ip).equals("")) {
                    Toast.makeText(getBaseContext(), getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                } else {

                    SharedUtil.putString(getApplicationContext(), "web_client_ip_address_multiple_device", ip);
                    SharedUtil.putInt(getBaseContext(), "web_client_port_multiple_device", mPort);
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * Lets the user type the sync offset in seconds; it is stored and sent to the service in
     * milliseconds.
     */
    public void setSync(View view) {
        View setview = LayoutInflater.from(this).inflate(R.layout.dialog_edit_sync, null);
        final EditText offsetInput = setview.findViewById(R.id.et_con);
        TextView textView = setview.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.sync_rate));
        Button ensureBtn = setview.findViewById(R.id.server_ok);
        offsetInput.setText(new DecimalFormat("0.00").format(SharedUtil.getFloat(getApplicationContext(), "deviation_Time",0.0f)/1000.0d));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setview);
        final AlertDialog dialog = builder.show();

        /**
         * 为按钮绑定点击事件监听器
         */
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            private float offsetSeconds;

            @Override
            public void onClick(View v) {
                String input = offsetInput.getText().toString();
                // Empty or non-numeric input reads as NaN, which the range check below rejects.
                try {
                    offsetSeconds = Float.parseFloat(input);
                } catch (NumberFormatException e) {
                    offsetSeconds = Float.NaN;
                }
                // Accepts -1 < x <= 1, and NaN fails the test: 0.25 and 1 pass, while -1 and 1.5
                // are rejected.
                if (!(offsetSeconds <= 1 && offsetSeconds > -1)) {
                    Toast.makeText(getBaseContext(), getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                } else {

                    binding.tvSync.setText(new DecimalFormat("0.00").format(offsetSeconds));


                    // Seconds to milliseconds: 0.25 becomes 250.0, the unit kept under
                    // deviation_Time.
                    float time = (offsetSeconds * 1000);
                    SharedUtil.putFloat(getBaseContext(), "deviation_Time", time);

                    // Without a binder the offset is only saved and shown.
                    if (audioControl != null) {
                        audioControl.syncUpTime(time);
                        audioControl.communication(MultipleDeviceMusicService.SYNC_SONG);
                    }


                    dialog.dismiss();
                }


            }
        });
    }

    /**
     * This and the other control methods below do nothing while no binder is held.
     */
    public void volumeDown(View view) {
        if (audioControl != null) {
            audioControl.control(MultipleDeviceMusicService.VOLUME_DOWN);
        }
    }

    public void volumeAdd(View view) {
        if (audioControl != null) {
            audioControl.control(MultipleDeviceMusicService.VOLUME_ADD);
        }
    }

    public void skipToPrevious(View view) {
        if (audioControl != null) {
            audioControl.control(MultipleDeviceMusicService.SKIP_TO_PREVIOUS);
        }
    }

    /**
     * Sends PLAY_PAUSE as a control command and also toggles local playback, then sets the icon
     * from what isPlay reports afterwards.
     */
    public void playPause(View view) {
        if (audioControl != null) {
            audioControl.control(MultipleDeviceMusicService.PLAY_PAUSE);
            audioControl.playPause();
            if (audioControl.isPlay()) {
                binding.btnPlayPause.setImageResource(R.mipmap.ic_pause);
            } else {
                binding.btnPlayPause.setImageResource(R.mipmap.ic_play);
            }
        }
    }

    /**
     * The service returns the new offset in milliseconds; it is saved and shown in seconds, e.g.
     * 500.0 shows as 0.50.
     */
    public void syncAdd(View view) {
        if (audioControl != null) {
            Float time = audioControl.syncAdd();
            SharedUtil.putFloat(getApplicationContext(), "deviation_Time", time);
            binding.tvSync.setText(new DecimalFormat("0.00").format(time/1000.0d));
        }
    }

    /**
     * Resets the service's offset, the stored value and the label to zero.
     */
    public void syncRestore(View view) {
        if (audioControl != null) {
            audioControl.syncRestore();
            SharedUtil.putFloat(getApplicationContext(), "deviation_Time", 0.0f);
            binding.tvSync.setText("0.00");
        }
    }

    /**
     * Mirror of syncAdd using the service's decreasing step.
     */
    public void syncDown(View view) {
        if (audioControl != null) {
            Float time = audioControl.syncDown();
            SharedUtil.putFloat(getApplicationContext(),"deviation_Time", time);
            binding.tvSync.setText(new DecimalFormat("0.00").format(time/1000.0d));

        }
    }

    public void skipToNext(View view) {
        if (audioControl != null) {
            audioControl.control(MultipleDeviceMusicService.SKIP_TO_NEXT);
        }
    }

    public void syncSong(View view) {
        if (audioControl != null) {
            audioControl.communication(MultipleDeviceMusicService.SYNC_SONG);
        }
    }

    /**
     * Request code 0; onActivityResult does not check it and reads the scan from the result data.
     */
    public void qrScanner(View view) {
        Intent intent = new Intent(getApplicationContext(), MainQrActivity.class);
        startActivityForResult(intent, 0);
    }

    public void finishSelf(View view) {
        finish();
    }

    /**
     * Opens a fixed download page in whichever app handles ACTION_VIEW; with none installed,
     * startActivity throws ActivityNotFoundException.
     */
    public void downPC(View view) {
        String url = "https://downloads.example/s/pc-client";
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
}
