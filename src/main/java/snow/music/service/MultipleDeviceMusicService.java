/*
 * Lets two devices share music over a local network, in one of two roles that use the same
 * line-based JSON protocol over TCP. As host, it opens a ServerSocket, accepts one client per
 * accept thread and starts an AndServer HTTP server whose address it sends to the client; it then
 * pushes song, operation and delay-probe messages. As client, it connects to a host, reads each
 * line into a MultiDeviceMusicBean and streams the named song from the host's /musicFile route
 * with MediaPlayer. Socket reads run on worker threads that post to main-looper handlers, and
 * writes go through HandlerThread handlers. Activities drive everything through the bound
 * MultipleDeviceMusicAudioControl and receive UI updates on the handler they pass to initHandler.
 */
package snow.music.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import snow.music.R;
import snow.music.activity.audio.wifi.MultiDeviceClientActivity;
import snow.music.activity.audio.wifi.MultiDeviceServerActivity;
import snow.music.bean.IpPostBean;
import snow.music.bean.MultiDeviceMusicBean;
import snow.music.bean.PlayBean;
import snow.music.dialog.MyProgress;
import snow.music.util.PlayerUtil;
import snow.music.web.handler.MusicFileHandler;
import snow.music.web.handler.MusicImageHandler;
import snow.music.web.handler.MusicListHandler;
import snow.music.web.handler.MusicMsgHandler;
import snow.music.web.utils.NetUtils;
import snow.player.audio.MusicItem;
import snow.player.util.SharedUtil;

/**
 * 多设备音乐服务
 */
public class MultipleDeviceMusicService extends Service {

    /**
     * Matches the what value 0 that the HTTP server listener puts on every message it sends to
     * service_handler.
     */
    public final static int MUSIC_SHARING_SERVICE_STATE_MES = 0;
    //客户端连接
    private static final int MSG_SERVICE_SOCKET_CONNECT = 2;
    /**
     * Posted to mHandlerService when accept() throws; that handler only starts a fresh accept
     * thread.
     */
    private static final int MSG_SERVICE_SOCKET_ACCEPTFAIL = 4;
    //多设备音乐广播服务
    private static final String ACTION_CLOSE_NOTIFICATION = "action_close_notification";
    /**
     * The operation names travel in the JSON operate field, and both the host and client handlers
     * switch on these exact strings.
     */
    public static final String VOLUME_ADD = "volume_add";
    public static final String VOLUME_DOWN = "volume_down";
    public static final String SKIP_TO_NEXT = "skip_to_next";
    public static final String SKIP_TO_PREVIOUS = "skip_to_previous";
    public static final String PLAY_PAUSE = "play_pause";
    /**
     * Sent in the communication field by the client to ask the host to resend the current song.
     */
    public static final String SYNC_SONG = "sync_song";
    /**
     * Handled as an operation by the host. stopAudioRecord also writes it as a bare line rather
     * than inside JSON.
     */
    public static final String STOP_CONNECT = "stop_connect";
    /**
     * Set in onCreate and used as the context for PendingIntents and for keepService's self-start
     * intent.
     */
    public static Context serviceContext;
    /**
     * Holds one of the STATE_*_SERVICE values for the host role. It starts at 1, which is
     * STATE_CLOSED_SERVICE, and startServer reads it to decide whether to tear down first.
     */
    public static int mSocketConnectStateService = 1;
    /**
     * Set by showNotice and keepService and cleared by dismissNotice. While it is true,
     * keepService does not start the service again.
     */
    public static boolean isRunning = false;
    private static String TAG = "MultipleDeviceMusicService";
    /**
     * When non-null, the playback-completion listener uses it to ask the host for the next track.
     */
    public static MultipleDeviceMusicAudioControl audioControl;
    /**
     * Used both as the foreground notification id and, as text, as the notification channel id.
     */
    public final int NOTIFICATION_ID = 3;
    public final String channelId = String.valueOf(NOTIFICATION_ID);
    public final String NOTIFICATION_TYPE_NAME = "多扬音响服务通知";
    /**
     * Handler given by initHandler. It receives UI messages such as song info, playing state and
     * sync requests, and is null-checked before each use.
     */
    Handler screenHandler;
    /**
     * Receives HTTP server state messages (what 0, arg1 a SERVER_* value) and is null-checked
     * before every send.
     */
    Handler service_handler;
    /**
     * Last song info received from the host, returned by getPlayBean.
     */
    PlayBean nowPlayBean;
    PendingIntent pendingIntent;
    AudioManager audioManager;
    /**
     * Single client-side player. It is kept when the same URL arrives again and released and
     * replaced when the URL changes.
     */
    MediaPlayer mediaPlayer;
    public MusicItem musicItem;
    /**
     * Current AndServer instance. It is shut down before a new one is built and by
     * closeServerConnect.
     */
    private Server mServer;
    /**
     * Host address for the client role, set by connectAudio and checked by startConnect.
     */
    private String mIpAddress;
    /**
     * TCP port the host listens on, read from preferences in onCreate with 8020 as default.
     */
    private int mServerPort;
    /**
     * Host port the client connects to, set by connectAudio.
     */
    private int mClientPort;
    private ServerSocket mServerSocket;
    private InetAddress inetAddress;
    /**
     * Client-side socket, opened by SocketConnectThread and closed and nulled by closeConnection.
     */
    public Socket mSocket;
    /**
     * Socket accepted by the host. It is null until a client connects and after
     * closeServerConnect.
     */
    public Socket mServiceSocket;
    private NotificationManager manager;
    /**
     * Client-side message codes for mHandler. They reuse the numbers of the host codes, but they
     * go to a different Handler, so the two sets do not mix.
     */
    private static final int MSG_SOCKET_CONNECT = 2;
    private static final int MSG_SOCKET_DISCONNECT = 3;
    private static final int MSG_SOCKET_CONNECTFAIL = 4;
    //    向服务器交换数据
    private static final int MSG_SEND_DATA = 6;
    private SocketConnectThread mConnectThread;
    private HandlerThread mHandlerThread;
    /**
     * Same value, 6, as MSG_SEND_DATA, which is the code the host send handler actually tests for.
     */
    private static final int MSG_SERVICE_SEND_DATA = 6;
    private static final int MSG_SERVICE_RECEIVE_DATA = 5;
    private static final int MSG_SERVICE_SOCKET_DISCONNECT = 3;
    private SocketReceiveThread mReceiveThread;
    private SocketServiceAcceptThread mServiceAcceptThread;
    private SocketServiceReceiveThread mServiceReceiveThread;
    /**
     * Shared by both roles: the accept thread or the connect thread assigns them, so whichever
     * role connected last owns them, and closeConnection closes them whichever role set them.
     */
    private OutputStream mOutStream;
    private InputStream mInStream;
    private HandlerThread mServiceHandlerThread;
    private Handler mServiceSubThreadHandler;
    private Handler mSubThreadHandler;
    /**
     * Makes mHandlerService write mRecycleMsg directly; SendTxtService removes any of these still
     * queued.
     */
    private static final int MSG_SERVICE_TIME_SEND = 1;
    private static final int MSG_TIME_SEND = 1;
    private static final int MSG_RECEIVE_DATA = 5;//接收到数据
    private static final String SERVER_MESSAGETXT = "server_msgtxt";
    public static final int STATE_CLOSED_SERVICE = 1;
    public static final int STATE_ACCEPTING_SERVICE = 2;
    public static final int STATE_CONNECTED_SERVICE = 3;
    public static final int STATE_DISCONNECTED_SERVICE = 4;
    /**
     * Message repeated by MSG_SERVICE_TIME_SEND. SendTxtService clears it and drops queued repeats
     * before each send.
     */
    private String mRecycleMsg;

    /**
     * Milliseconds added to the host's progress when the client starts playback. It is restored
     * from preferences in onCreate, moved in 20 ms steps within ±1000 by syncAdd and syncDown, and
     * on the host overwritten by the measured half round trip.
     */
    private float deviationTime = 0;
    /**
     * Time at which testOffset sent its DELAY probe; the reply handler subtracts it from the
     * arrival time.
     */
    private long returnTime = 0;
    /**
     * Bound to the looper of the thread that constructs the service, so host-side events such as
     * connect, disconnect and received lines are handled there one at a time.
     */
    private Handler mHandlerService = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SERVICE_SOCKET_CONNECT:
                    // Marks the host connected, starts the HTTP server (its onStarted sends the
                    // client the IP and port), refreshes the activity and only then starts
                    // reading, once the accept thread has set mInStream.
                    mSocketConnectStateService = STATE_CONNECTED_SERVICE;
                    Log.e(TAG, "已连接" + mServiceSocket.getInetAddress());
                    startWirelessMusicService();
                    MultiDeviceServerActivity.ServiceStateUpdata(getBaseContext());
                    Toast.makeText(getBaseContext(), getString(R.string.state_connected) + mServiceSocket.getInetAddress(), Toast.LENGTH_SHORT).show();
                    mServiceReceiveThread = new SocketServiceReceiveThread();
                    mServiceReceiveThread.start();
                    break;
                // After a drop the host goes straight back to accepting, so another client can
                // join without restarting the service.
                case MSG_SERVICE_SOCKET_DISCONNECT:
                    mSocketConnectStateService = STATE_DISCONNECTED_SERVICE;
                    Log.e(TAG, "已断开连接,等待连接");
                    Toast.makeText(getBaseContext(), "已断开连接", Toast.LENGTH_SHORT).show();
                    startAccept();
                    MultiDeviceServerActivity.ServiceStateUpdata(getBaseContext());
                    break;
                // Retries the accept. When dismissNotice has closed and nulled mServerSocket, the
                // new accept thread returns at once, which ends the retries.
                case MSG_SERVICE_SOCKET_ACCEPTFAIL:
                    startAccept();
                    break;
                case MSG_SERVICE_RECEIVE_DATA:
                    String readMessage = (String) msg.obj;
                    Log.e(TAG, "服务端接收信息：" + readMessage);
                    try {
                        Gson gson = new Gson();
                        // Each line is one JSON MultiDeviceMusicBean, since the sender appends a
                        // newline to every message.
                        MultiDeviceMusicBean multiDeviceMusicBean = gson.fromJson(readMessage, new TypeToken<MultiDeviceMusicBean>() {
                        }.getType());
                        switch (multiDeviceMusicBean.getMsgType()) {
                            // The host only logs IP_PORT and SONG_MES, because it is the side that
                            // sends them.
                            case MultiDeviceMusicBean.IP_PORT:
                                Log.e(TAG, "端口信息：" + multiDeviceMusicBean.ipPostBean.ip);
                                break;
                            case MultiDeviceMusicBean.SONG_MES:
                                Log.e(TAG, "歌曲信息：");
                                break;
                            case MultiDeviceMusicBean.OPERATE:
                                Log.e(TAG, "播放操作信息：" + multiDeviceMusicBean.operate);
                                switch (multiDeviceMusicBean.operate) {
                                    case VOLUME_ADD:
                                        PlayerUtil.volumeAdd(audioManager);
                                        break;
                                    case VOLUME_DOWN:
                                        PlayerUtil.volumeDown(audioManager);
                                        break;
                                    case SKIP_TO_NEXT:
                                        PlayerUtil.next(audioManager);
                                        break;
                                    case SKIP_TO_PREVIOUS:
                                        PlayerUtil.previous(audioManager);
                                        break;
                                    case PLAY_PAUSE:
                                        PlayerUtil.playPause(audioManager);
                                        break;
                                    // Only updates the state and the activity. The socket stays
                                    // open until the receive thread sees the stream end.
                                    case STOP_CONNECT:
                                        mSocketConnectStateService = STATE_DISCONNECTED_SERVICE;
                                        MultiDeviceServerActivity.ServiceStateUpdata(getBaseContext());
                                        break;
                                }
                                break;
                            case MultiDeviceMusicBean.COMMUNICATION:
                                switch (multiDeviceMusicBean.communication) {
                                    // Forwarded to the activity as SYNC_SONG_MSG. Nothing is sent
                                    // back from here.
                                    case SYNC_SONG:
                                        if (screenHandler != null) {
                                            Message message = new Message();
                                            message.what = MultiDeviceServerActivity.SYNC_SONG_MSG;
                                            screenHandler.sendMessage(message);
                                        }
                                        break;
                                    default:
                                        Log.e(TAG, "未知交流消息");
                                }
                                break;
                            // The client echoes DELAY at once, so half the round trip is taken as
                            // the one-way delay. Example: probe at 1000, reply at 1081, 81/2 in
                            // long arithmetic gives 40, stored as 40.0.
                            case MultiDeviceMusicBean.DELAY:
                                //得到时间差
                                long nowTime = System.currentTimeMillis();
                                deviationTime = (nowTime - returnTime) / 2;
                                Log.e(TAG, "延迟信息：" + deviationTime);
                                break;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "未知消息" + e.getMessage());
                    }
                    break;
                case MSG_SERVICE_TIME_SEND:
                    // Runs on the handler's own thread rather than on the send HandlerThread.
                    writeMsgService(mRecycleMsg);
                    break;
            }
        }

    };

    /**
     * Non-null while the notification is shown. startConnect and connectAudio test it to tell
     * whether a notification is up.
     */
    private NotificationCompat.Builder builder = null;
    /**
     * Current mode: 0 none, 1 host (setAudioService), 2 client (startConnect). It is persisted
     * under NOW_SERVICE_MODE whenever it changes.
     */
    private int notification_now_service = 0;

    public MultipleDeviceMusicService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new Binder is built for each bind, so no state is kept in it beyond its context. All
        // shared state lives in the service.
        return new MultipleDeviceMusicAudioControl(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceContext = this;
        // Local address that the HTTP server binds to. startWirelessMusicService reads it again
        // before each start.
        inetAddress = NetUtils.getLocalIPAddress();
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so older versions skip this and the
        // channel id is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, NOTIFICATION_TYPE_NAME, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        //通知栏点击跳转活动
        Intent intent = new Intent(serviceContext, MultiDeviceServerActivity.class);
        // Tapping the notification opens the host screen in a fresh task. startConnect replaces
        // this target with the client screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pendingIntent = PendingIntent.getActivity(serviceContext, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        mServerPort = SharedUtil.getInt(getApplicationContext(), "web_port_multiple_device_music_service", 8020);
        // Restores the client sync offset saved under deviation_Time, or 0 when none was saved.
        deviationTime = SharedUtil.getFloat(getApplicationContext(), "deviation_Time", 0f);
    }

    /**
     * HTTP port, overwritten from preferences at each start and raised by one on each start error.
     */
    private int port = 8010;
    private int serverState = 0;
    /**
     * Values for serverState, as reported by getMusicServiceState and service_handler messages.
     */
    private int SERVER_ON = 1, SERVER_OFF = 0, SERVER_ERROR = -1;

    /**
     * Number of consecutive start errors. onError counts it up and onStopped resets it to 0.
     */
    int portChangeCount = 0;

    /**
     * Rebuilds the HTTP server on the stored port and local address, serving song files, the song
     * list, song info and images. The listener reports its state, sends the client the address
     * once up, and moves to the next port on failure.
     */
    private void startWirelessMusicService() {
        inetAddress = NetUtils.getLocalIPAddress();
        port = SharedUtil.getInt(this, "web_port_multiple_device_music_http", 8010);
        try {
            if (mServer != null) {
                mServer.shutdown();
            }
            Log.e(TAG, " " + port);
            Server.Builder serverBuilder = AndServer.serverBuilder();
            serverBuilder.inetAddress(inetAddress);
            serverBuilder.port(port);
            serverBuilder.registerHandler("/musicFile", new MusicFileHandler());
            serverBuilder.registerHandler("/musicList", new MusicListHandler());
            serverBuilder.registerHandler("/musicMsg", new MusicMsgHandler());
            serverBuilder.registerHandler("/musicImage", new MusicImageHandler());
            serverBuilder.listener(new Server.ServerListener() {
                @Override
                public void onStarted() {
                    Log.e(TAG, "服务器启动完成……");
                    serverState = SERVER_ON;
                    String hostAddress = mServer.getInetAddress().getHostAddress();
                    Message message = new Message();
                    message.obj = "http://" + hostAddress + ":" + port;
                    message.arg1 = SERVER_ON;
                    message.what = 0;
                    if (service_handler != null) {
                        service_handler.sendMessage(message);
                    }
                    Log.e(TAG, "主机地址是：" + hostAddress);
                    //发送本设备地址，供控制端接收
                    MultiDeviceMusicBean multiDeviceMusicBean = new MultiDeviceMusicBean();
                    IpPostBean ipPostBean = new IpPostBean();
                    ipPostBean.setIp(hostAddress);
                    ipPostBean.setPort(port);
                    multiDeviceMusicBean.setMsgType(MultiDeviceMusicBean.IP_PORT);
                    multiDeviceMusicBean.setIpPostBean(ipPostBean);
                    Message msg = new Message();
                    msg.what = MSG_SERVICE_SEND_DATA;
                    msg.obj = new Gson().toJson(multiDeviceMusicBean);
                    // Posted straight to the send thread, skipping SendTxtService's checks;
                    // writeMsgService drops it when there is no output stream.
                    mServiceSubThreadHandler.sendMessage(msg);
                }

                @Override
                public void onStopped() {
                    Log.e(TAG, "服务器已停止……");
                    serverState = SERVER_OFF;
                    portChangeCount = 0;
                    //不启动服务时，重置端口
                    SharedUtil.putInt(getApplicationContext(), "web_port_multiple_device_music_http", 8010);
                    Message message = new Message();
                    message.arg1 = serverState;
                    message.what = 0;
                    if (service_handler != null) {
                        service_handler.sendMessage(message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "服务器发生错误，错误信息：" + e.getMessage());
                    serverState = SERVER_ERROR;
                    //            把端口修改成最新的
                    port++;
                    SharedUtil.putInt(getApplicationContext(), "web_port_multiple_device_music_http", port);
                    //                    尝试重启10次，若无能启动则关闭服务
                    portChangeCount++;
                    if (portChangeCount < 10) {
                        startWirelessMusicService();
                    } else {
                        Toast.makeText(serviceContext, "服务无法启动", Toast.LENGTH_SHORT).show();
                        dismissNotice();
                    }
                    Message message = new Message();
                    message.obj = e.getMessage();
                    message.arg1 = serverState;
                    message.what = 0;
                    if (service_handler != null) {
                        service_handler.sendMessage(message);
                    }
                }
            });
            mServer = serverBuilder.build();
            mServer.startup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL of the current data source. It is only set when setDataSource succeeds, so a failed URL
     * is rebuilt on the next call.
     */
    String mUrl = "";

    /**
     * For the URL already loaded, it seeks to progress and starts only if isPlay is set and
     * nothing is playing. For a new URL it releases the old player, builds a new one and prepares
     * it asynchronously; onPrepared then seeks to progress and starts.
     */
    public void playMusic(String url, int progress, boolean isPlay) {
        if (url.equals(mUrl)) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
                if (isPlay && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    if (screenHandler != null) {
                        Message message = new Message();
                        message.what = MultiDeviceClientActivity.GET_PLAYING_STATE;
                        screenHandler.sendMessage(message);
                    }
                }
            }
            return;
        }
        // A player is stopped only while playing, because stop is also allowed in the prepared and
        // paused states, and release frees it in every case.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mUrl = url;
        } catch (IOException e) {
            // When setDataSource fails, prepareAsync below throws IllegalStateException, which is
            // caught, leaving a player that never plays.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }

        AudioAttributes audioAttributes = null;
        // Low-latency music attributes are applied only from Android N; on older versions the
        // player keeps its default stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                audioAttributes = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setFlags(AudioAttributes.FLAG_LOW_LATENCY)
                        .build();
            }
        }
        if (audioAttributes != null) {
            mediaPlayer.setAudioAttributes(audioAttributes);
        }
        //注册一个监听器接听完毕事件
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (screenHandler != null) {
                    Message message = new Message();
                    message.obj = mediaPlayer.isPlaying();
                    message.what = MultiDeviceClientActivity.GET_PLAYING_STATE;
                    screenHandler.sendMessage(message);
                }
                if (audioControl != null) {
                    audioControl.control(SKIP_TO_NEXT);
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(progress);
                mediaPlayer.start();
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            // Belongs to this player's listener, so only the first buffering update of each new
            // player is reported to the screen.
            boolean bufferingReported = false;

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                Log.e(TAG, "缓冲" + i);
                if (!bufferingReported) {
                    if (screenHandler != null) {
                        Message message = new Message();
                        message.obj = mediaPlayer.isPlaying();
                        message.what = MultiDeviceClientActivity.GET_PLAYING_BUFFER;
                        screenHandler.sendMessage(message);
                    }
                }
                if (!bufferingReported) {
                    bufferingReported = true;
                }

            }
        });
        try {
            mediaPlayer.prepareAsync();//准备播放（缓冲），准备好后在 onPrepared 里播放
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the service itself if needed, then shows an ongoing notification whose button and
     * swipe-away both broadcast the close action, and makes the service foreground. A new close
     * receiver is registered on every call.
     */
    public void showNotice(String title) {
        keepService();
        registerReceiver(new CloseNotificationBroadcastReceiver(),new IntentFilter(ACTION_CLOSE_NOTIFICATION));
        Intent intent = new Intent(ACTION_CLOSE_NOTIFICATION);
        PendingIntent cancelNoticeIntent = PendingIntent.getBroadcast(serviceContext, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        builder = new NotificationCompat.Builder(serviceContext, channelId)
                .setSmallIcon(R.drawable.ic_baseline_speaker_group_24)
                .setContentTitle(title)
                .setContentText("\"" + title + "\"" + "服务中...")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_baseline_speaker_group_24)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_cover))
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_baseline_speaker_group_24, getString(R.string.close), cancelNoticeIntent)
                .setDeleteIntent(cancelNoticeIntent)
                .setOngoing(true);
        // On Android O and later a service started by startForegroundService must call
        // startForeground, and keepService above has just started it that way.
        startForeground(NOTIFICATION_ID, builder.build());
        manager.notify(NOTIFICATION_ID, builder.build());
        isRunning = true;
    }

    /**
     * Stops the foreground state, closes the host connection and HTTP server, removes the
     * notification and closes the listening socket. When mServerSocket is null, close throws and
     * the rest of the try block is skipped silently, while the flag and mode resets after the
     * catch always run.
     */
    public void dismissNotice() {
        stopForeground(true);
        try {
            closeServerConnect();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(NOTIFICATION_ID);
            }
            manager.cancel(NOTIFICATION_ID);
            mServerSocket.close();
            mServerSocket = null;
            builder = null;
            mSocketConnectStateService = STATE_CLOSED_SERVICE;
			// The player is only stopped and reset while playing; a paused player is left as it
			// is.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Exception e) {
        }
        isRunning = false;
        notification_now_service = 0;
        // Mode 0 is persisted so other parts reading NOW_SERVICE_MODE see that no role is active.
        SharedUtil.putInt(getApplicationContext(), SharedUtil.NOW_SERVICE_MODE, notification_now_service);
    }

    /**
     * Returns false without changes when a client is being served, which the caller shows as
     * already running. Otherwise it tears down any earlier host state, binds a ServerSocket on
     * mServerPort and starts accepting. A bind failure sets the state to disconnected.
     */
    private Boolean startServer() {
        if (mSocketConnectStateService != STATE_CLOSED_SERVICE) {
            if (mServiceReceiveThread != null) {
                return false;
            }
            dismissNotice();
        }
        try {
            mServerSocket = new ServerSocket(mServerPort);
            startAccept();
            Toast.makeText(this, "服务开启", Toast.LENGTH_SHORT).show();
            return true;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            mSocketConnectStateService = STATE_DISCONNECTED_SERVICE;
            Toast.makeText(this, "服务开启失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Each call starts a new accept thread, which waits for exactly one client.
     */
    private void startAccept() {
        mSocketConnectStateService = STATE_ACCEPTING_SERVICE;
        mServiceAcceptThread = new SocketServiceAcceptThread();
        mServiceAcceptThread.start();
    }

    /**
     * Sends one host message on the send thread after cancelling any pending repeat. With no
     * accepted client it shows a toast and sends nothing.
     */
    private void SendTxtService(String text) {
        if (mRecycleMsg != null) {
            mHandlerService.removeMessages(MSG_SERVICE_TIME_SEND);
            mRecycleMsg = null;
        }
        if (mServiceSocket == null) {
            Toast.makeText(this, "没有客户端连接", Toast.LENGTH_SHORT).show();
            return;
        }
        Message msg = new Message();
        msg.what = MSG_SERVICE_SEND_DATA;
        msg.obj = text;
        mServiceSubThreadHandler.sendMessage(msg);
    }

    /**
     * Appends a newline because the other side reads whole lines. Empty text, or no stream, is
     * dropped, and write errors are only logged.
     */
    private void writeMsgService(String msg) {
        if (msg.length() == 0 || mOutStream == null) {
            return;
        }
        Log.e(TAG, "正在发" + msg);
        try {
            mOutStream.write((msg + "\n").getBytes());
            mOutStream.flush();
        } catch (Exception e) {
            Log.e(TAG, "发失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Closes the accepted connection and its streams, shuts the HTTP server and flags the receive
     * thread. The streams are closed here but not nulled.
     */
    public void closeServerConnect() {
        try {
            if (mOutStream != null) {
                mOutStream.close();
            }
            if (mInStream != null) {
                mInStream.close();
            }
            if (mServiceSocket != null) {
                mServiceSocket.close();
                mServiceSocket = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mServer != null) {
            mServer.shutdown();
        }
        // The socket is closed before the flag is set, so the blocked readLine fails on a socket
        // that reports closed and the thread ends without posting a disconnect.
        if (mServiceReceiveThread != null) {
            mServiceReceiveThread.threadExit();
            mServiceReceiveThread = null;
        }
    }

    /**
     * Client reader. Here threadExit is true while the loop should run, and threadExit() sets it
     * false.
     */
    class SocketReceiveThread extends Thread {
        private volatile boolean threadExit = true;

        @Override
        public void run() {
            Log.e("---", "正在接收");
            // A message a line: one read may hold several messages, or part of one
            BufferedReader reader = new BufferedReader(new InputStreamReader(mInStream));
            // Keeps the socket this thread reads, so the isClosed check still refers to it after
            // closeConnection nulls mSocket.
            Socket socket = mSocket;
            while (threadExit) {
                try {
                    String receiveData = reader.readLine();
                    // readLine returns null at end of stream, meaning the host closed the
                    // connection.
                    if (receiveData != null) {
                        Log.i(TAG, "read buffer:" + receiveData);
                        Message msg = new Message();
                        msg.what = MSG_RECEIVE_DATA;
                        msg.obj = receiveData;
                        mHandler.sendMessage(msg);
                    } else {
                        Log.i(TAG, "read read -1");
                        mHandler.sendEmptyMessage(MSG_SOCKET_DISCONNECT);
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A reset connection reads nothing more: it ends as the end of the stream does; one closed here ends quietly
                    if (threadExit && !socket.isClosed()) {
                        mHandler.sendEmptyMessage(MSG_SOCKET_DISCONNECT);
                    }
                    break;
                }
            }
        }

        void threadExit() {
            threadExit = false;
        }

    }

    /**
     * Host reader. Here the flag is false while the loop should run, the opposite of the client
     * reader.
     */
    class SocketServiceReceiveThread extends Thread {
        private volatile boolean threadExit = false;

        @Override
        public void run() {

            // A message a line, as the client sends them
            BufferedReader reader = mInStream == null ? null : new BufferedReader(new InputStreamReader(mInStream));
            // Kept for the isClosed check, which must see this connection even after
            // closeServerConnect nulls mServiceSocket.
            Socket socket = mServiceSocket;
            while (!threadExit) {
                try {
                    // With no stream the thread just returns and posts no disconnect message.
                    if (mInStream == null) {
                        return;
                    }
                    String receiveData = reader.readLine();
                    if (receiveData != null) {
                        Log.i(TAG, "read buffer:" + receiveData);
                        Message msg = new Message();
                        msg.what = MSG_SERVICE_RECEIVE_DATA;
                        msg.obj = receiveData;
                        mHandlerService.sendMessage(msg);
                    } else {
                        Log.i(TAG, "read read -1");
                        mHandlerService.sendEmptyMessage(MSG_SERVICE_SOCKET_DISCONNECT);
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A reset connection reads nothing more: it ends as the end of the stream does; one closed here ends quietly
                    if (!threadExit && !socket.isClosed()) {
                        mHandlerService.sendEmptyMessage(MSG_SERVICE_SOCKET_DISCONNECT);
                    }
                    break;
                }
            }
        }

        void threadExit() {
            threadExit = true;
        }

    }


    /**
     * Blocks in accept once. The streams are stored before MSG_SERVICE_SOCKET_CONNECT is posted,
     * so the handler can start reading them at once.
     */
    class SocketServiceAcceptThread extends Thread {

        @Override
        public void run() {
            try {
                // Returns without posting anything when no listening socket is open, which ends
                // the accept retry cycle.
                if (mServerSocket == null) {
                    return;
                }
                mServiceSocket = mServerSocket.accept();
                mInStream = mServiceSocket.getInputStream();
                mOutStream = mServiceSocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                mHandlerService.sendEmptyMessage(MSG_SERVICE_SOCKET_ACCEPTFAIL);
                return;
            }
            Log.e(TAG, "accept success");
            mHandlerService.sendEmptyMessage(MSG_SERVICE_SOCKET_CONNECT);
        }
    }

    /**
     * Gives host writes their own background looper so socket writes stay off the handler thread.
     * setAudioService creates it only once.
     */
    private void initServiceHandlerThread() {
        mServiceHandlerThread = new HandlerThread("handler_thread_service");
        mServiceHandlerThread.start();
        Looper loop = mServiceHandlerThread.getLooper();
        mServiceSubThreadHandler = new Handler(loop) {
            @Override
            public void handleMessage(Message msg) {
                Log.i(TAG, "mServiceSubThreadHandler handleMessage thread:" + Thread.currentThread());
                // MSG_SEND_DATA and MSG_SERVICE_SEND_DATA are both 6, so the messages posted under
                // either name are written here.
                if (msg.what == MSG_SEND_DATA) {
                    writeMsgService((String) msg.obj);
                }
            }
        };
    }

    /**
     * Background looper for client writes, created once by connectAudio or setClientAudio. SendTxt
     * needs it to exist.
     */
    private void initHandlerThread() {
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        Looper loop = mHandlerThread.getLooper();
        mSubThreadHandler = new Handler(loop) {
            @Override
            public void handleMessage(Message msg) {
                Log.i(TAG, "mServiceSubThreadHandler handleMessage thread:" + Thread.currentThread());
                if (msg.what == MSG_SEND_DATA) {
                    writeMsg((String) msg.obj);
                }
            }
        };
    }

    /**
     * Without a socket it only shows a toast. Empty text is skipped, and everything else is
     * written on the client send thread.
     */
    private void SendTxt(String text) {
        if (mSocket == null) {
            Toast.makeText(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
            return;
        }
        if (text.length() == 0) {
            return;
        }
        Message msg = new Message();
        msg.what = MSG_SEND_DATA;
        msg.obj = text;
        mSubThreadHandler.sendMessage(msg);
    }

    private void writeMsg(String msg) {
        Log.i(TAG, "writeMsg msg=" + msg);
        if (msg.length() == 0) {
            return;
        }

        if (mOutStream != null) {
            try {
                mOutStream.write((msg + "\n").getBytes());
                mOutStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Client-side events, handled on the looper of the constructing thread. Connect results come
     * from SocketConnectThread and lines come from SocketReceiveThread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // After connecting, the client starts reading, shows its own foreground
                // notification and refreshes the client screen.
                case MSG_SOCKET_CONNECT:
                    MultiDeviceClientActivity.mSocketConnectState = MultiDeviceClientActivity.STATE_CONNECTED;

                    mReceiveThread = new SocketReceiveThread();
                    mReceiveThread.start();
                    showNotice(getString(R.string.title_multi_device_audio) + getString(R.string.client));
                    MultiDeviceClientActivity.stateUpdata(getApplicationContext());
                    break;
                case MSG_SOCKET_CONNECTFAIL:
                    MultiDeviceClientActivity.mSocketConnectState = MultiDeviceClientActivity.STATE_DISCONNECTED;
                    MultiDeviceClientActivity.stateUpdata(getApplicationContext());
                    break;
                // A lost host closes the client socket, stops playback and sets the screen to
                // disconnected.
                case MSG_SOCKET_DISCONNECT:
                    MultiDeviceClientActivity.mSocketConnectState = MultiDeviceClientActivity.STATE_DISCONNECTED;
                    closeConnection();
                    MultiDeviceClientActivity.stateUpdata(getApplicationContext());
                    break;
                case MSG_RECEIVE_DATA:
                    String receiveData = (String) msg.obj;
                    Log.e(TAG, "客户端接收信息：" + receiveData);
                    try {
                        Gson gson = new Gson();
                        MultiDeviceMusicBean multiDeviceMusicBean = gson.fromJson(receiveData, new TypeToken<MultiDeviceMusicBean>() {
                        }.getType());
                        switch (multiDeviceMusicBean.getMsgType()) {
                            // Stores the host's HTTP address for later song URLs. SONG_MES URLs
                            // are built from these, so a song that arrives before any IP_PORT uses
                            // null and 0.
                            case MultiDeviceMusicBean.IP_PORT:
                                IpPostBean ipPostBean = multiDeviceMusicBean.getIpPostBean();
                                Log.e(TAG, "端口信息");
                                if (ipPostBean == null) {
                                    throw new SecurityException("无端口信息");
                                }
                                playIp = ipPostBean.ip;
                                playPort = ipPostBean.port;
                                break;
                            case MultiDeviceMusicBean.SONG_MES:
                                PlayBean playBean = multiDeviceMusicBean.getPlayBean();
                                if (playBean == null) {
                                    throw new SecurityException("无歌曲信息");
                                } else {
                                    Log.e(TAG, "歌曲信息：" + (playBean.playingTime-System.currentTimeMillis()));
                                    String url = "http://" + playIp + ":" + playPort + "/musicFile?" + multiDeviceMusicBean.playBean.playUri;
                                    Log.e(TAG, "rul：" + url);
                                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                    int offset = Math.abs((int) (playBean.playingTime - System.currentTimeMillis()));
                                    if (playBean.progress + offset > 0) {
                                        offset = offset + playBean.progress;
                                    }
                                    if (screenHandler != null) {
                                        Message message = new Message();
                                        message.obj = playBean;
                                        message.what = MultiDeviceClientActivity.GET_PLAY_MSG;
                                        screenHandler.sendMessage(message);
                                    }
                                    nowPlayBean = playBean;
                                    // Starts at the host's progress plus the local offset.
                                    // Example: progress 30000 ms and deviationTime 40 give a seek
                                    // to 30040; the float sum is truncated to int.
                                    playMusic(url, (int) (playBean.progress + deviationTime), playBean.isPlaying());
                                }
                                break;
                            case MultiDeviceMusicBean.OPERATE:
                                Log.e(TAG, "播放操作信息：" + multiDeviceMusicBean.getOperate());
                                switch (multiDeviceMusicBean.getOperate()) {
                                    case VOLUME_ADD:
                                        PlayerUtil.volumeAdd(audioManager);
                                        break;
                                    case VOLUME_DOWN:
                                        PlayerUtil.volumeDown(audioManager);
                                        break;
                                    case SKIP_TO_NEXT:
                                        PlayerUtil.next(audioManager);
                                        break;
                                    case SKIP_TO_PREVIOUS:
                                        PlayerUtil.previous(audioManager);
                                        break;
                                    // The client only pauses here, unlike the binder's playPause,
                                    // which toggles.
                                    case PLAY_PAUSE:
                                        if (mediaPlayer != null) {
                                            mediaPlayer.pause();
                                        }
                                        if (screenHandler != null) {
                                            Message message = new Message();
                                            message.what = MultiDeviceClientActivity.GET_PLAYING_STATE;
                                            screenHandler.sendMessage(message);
                                        }
                                        break;
                                    case STOP_CONNECT:
                                        break;
                                    default:
                                        // Unknown operations and types throw so they reach the
                                        // shared catch below and are logged there.
                                        throw new SecurityException("不支持该播放操作");
                                }
                                break;
                            // Answers the host's delay probe at once with an empty DELAY bean, so
                            // the host can time the round trip.
                            case MultiDeviceMusicBean.DELAY:
                                //回应服务端的延迟测试
                                MultiDeviceMusicBean offsetBean = new MultiDeviceMusicBean();
                                offsetBean.setMsgType(MultiDeviceMusicBean.DELAY);
                                SendTxt(new Gson().toJson(offsetBean));
                                Log.e(TAG, "延迟信息测试");
                                break;
                            default:
                                throw new SecurityException("该消息类型不支持");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "未知消息 " + e.getMessage());
                    }
                    break;
            }
        }
    };
    private int OKHTTP_ASYNC = 0;
    /**
     * Parses a PlayBean from the message text. A non-empty playUri plays from the host URL,
     * passing progress plus playingTime as the position; anything else is logged.
     */
    private Handler okhttpHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                Gson gson = new Gson();
                PlayBean multiDeviceMusicBean = gson.fromJson((String) msg.obj, new TypeToken<PlayBean>() {
                }.getType());
                if (multiDeviceMusicBean != null && !multiDeviceMusicBean.getPlayUri().equals("")) {
                    Log.e(TAG, "歌曲信息：" + (multiDeviceMusicBean.playingTime - System.currentTimeMillis()));
                    String url = "http://" + playIp + ":" + playPort + "/musicFile?" + multiDeviceMusicBean.playUri;
                    Log.e(TAG, "rul：" + url);
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int offset = Math.abs((int) (multiDeviceMusicBean.playingTime - System.currentTimeMillis()));
                    if (multiDeviceMusicBean.progress + offset > 0) {
                        offset = offset + multiDeviceMusicBean.progress;
                    }
                    playMusic(url, (int) (multiDeviceMusicBean.progress + multiDeviceMusicBean.playingTime), multiDeviceMusicBean.isPlaying());
                } else {
                    throw new RuntimeException("无歌曲信息");
                }

            } catch (Exception e) {
                Log.e(TAG, " " + e.getMessage());
            }
        }
    };

    /**
     * Host HTTP address and port from the last IP_PORT message, also reported to the screen by
     * getPlayIp.
     */
    private String playIp;
    private int playPort;

    /**
     * Opens the client socket on its own thread because Android forbids network access on the main
     * thread, then posts either the connect or the failure message.
     */
    class SocketConnectThread extends Thread {
        @Override
        public void run() {
            try {
                mSocket = new Socket(mIpAddress, mClientPort);
                mOutStream = mSocket.getOutputStream();
                mInStream = mSocket.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(MSG_SOCKET_CONNECTFAIL);
                return;
            }
            Log.i(TAG, "connect success");
            mHandler.sendEmptyMessage(MSG_SOCKET_CONNECT);
        }
    }

    /**
     * Needs a non-empty host address. On first use or a mode change it switches to client mode,
     * clears the host flag, posts a host disconnect and points the notification at the client
     * screen. It connects only from the disconnected state.
     */
    private void startConnect() {
        Log.e(TAG, "startConnect");
        if (mIpAddress == null || mIpAddress.length() == 0) {
            Toast.makeText(this, getString(R.string.no_ip_address), Toast.LENGTH_LONG).show();
            return;
        }

        if (notification_now_service != 2 || builder == null) {//替换通知栏
            SharedUtil.putBoolean(getApplicationContext(), SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, false);
            notification_now_service = 2;
            SharedUtil.putInt(getApplicationContext(), SharedUtil.NOW_SERVICE_MODE, notification_now_service);
            // Besides resetting the host state, this starts a new accept thread, which returns at
            // once when no ServerSocket is open.
            mHandlerService.sendEmptyMessage(MSG_SERVICE_SOCKET_DISCONNECT);
            Intent intent = new Intent(getBaseContext(), MultiDeviceClientActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(getBaseContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
            }
        }
        if (MultiDeviceClientActivity.mSocketConnectState != MultiDeviceClientActivity.STATE_DISCONNECTED) {
            return;
        }

        mConnectThread = new SocketConnectThread();
        mConnectThread.start();
        // The connect result is delivered through mHandler, so it is handled after this CONNECTING
        // state is set and overrides it.
        MultiDeviceClientActivity.mSocketConnectState = MultiDeviceClientActivity.STATE_CONNECTING;
    }

    /**
     * Closes and nulls the shared streams and the client socket, stops the reader and any playing
     * track, and marks the client disconnected. Close errors skip the remaining closes in the try
     * block.
     */
    public void closeConnection() {
        try {
            if (mOutStream != null) {
                mOutStream.close();
                mOutStream = null;
            }
            if (mInStream != null) {
                mInStream.close();
                mInStream = null;
            }
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mReceiveThread != null) {
            mReceiveThread.threadExit();
            mReceiveThread = null;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        MultiDeviceClientActivity.mSocketConnectState = MultiDeviceClientActivity.STATE_DISCONNECTED;
    }

    /**
     * The interface bound activities use: host controls go out through SendTxtService and client
     * controls through SendTxt.
     */
    public class MultipleDeviceMusicAudioControl extends Binder {
        public Context mContext;

        public MultipleDeviceMusicAudioControl(Context context) {
            mContext = context;
        }

        /**
         * Replaces the screen handler; the latest activity to call it receives all UI messages.
         */
        public void initHandler(Handler handler) {
            screenHandler = handler;
        }

        /**
         * On switches to host mode: it makes sure the send thread exists, starts the listening
         * socket, persists mode 1 and the host flag, and shows the host notification. Off closes
         * everything through dismissNotice.
         */
        public void setAudioService(Boolean on) {
            if (on) {
                if (mServiceHandlerThread == null) {
                    initServiceHandlerThread();
                }
                if (startServer()) {
                    notification_now_service = 1;
                    SharedUtil.putInt(getApplicationContext(), SharedUtil.NOW_SERVICE_MODE, notification_now_service);
                    SharedUtil.putBoolean(getApplicationContext(), SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, true);
                    showNotice(getString(R.string.title_multi_device_audio) + getString(R.string.server));
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.running), Toast.LENGTH_SHORT).show();
                }
            } else {
                cancelNotice();
            }
        }

        /**
         * Calls handleMessage directly, so the screen handler runs it at once on the caller's
         * thread instead of queueing it.
         */
        public void getPlayIp() {
            if (screenHandler != null) {
                Message message = new Message();
                message.what = MultiDeviceClientActivity.GET_IP_MSG;
                message.obj = playIp;
                message.arg1 = playPort;
                screenHandler.handleMessage(message);
            }
        }

        public boolean isPlay() {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
            return false;
        }

        /**
         * Toggles local playback; with no player it does nothing.
         */
        public void playPause() {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        }

        /**
         * Returns an empty string when no client is connected, since the null socket throws and is
         * caught.
         */
        public String getServiceInetAddress() {
            String address = "";
            try {
                address = mServiceSocket.getInetAddress().toString();
            } catch (Exception e) {

            }
            return address;
        }

        public int getMusicServiceState() {
            return serverState;
        }

        public void cancelNotice() {
            dismissNotice();
        }

        /**
         * Records the send time before sending, so the DELAY reply handled in mHandlerService
         * measures the full round trip.
         */
        public void testOffset() {
            MultiDeviceMusicBean multiDeviceMusicBean = new MultiDeviceMusicBean();
            Gson gson = new Gson();
            multiDeviceMusicBean.setMsgType(MultiDeviceMusicBean.DELAY);
            returnTime = System.currentTimeMillis();
            SendTxtService(gson.toJson(multiDeviceMusicBean));
        }

        /**
         * Adds the host's volume as a ratio rounded half-up to two places and stamps the send
         * time. Example: volume 7 of 15 is 0.4666…, sent as 0.47. Null beans are ignored.
         */
        public void sendPlay(PlayBean playBean) {
            if (playBean != null) {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float v = (float) nowVolume / maxVolume;
                BigDecimal bigDecimal = new BigDecimal(v);
                v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                playBean.setVolume(v);
                playBean.setPlayingTime(System.currentTimeMillis());
                MultiDeviceMusicBean multiDeviceMusicBean = new MultiDeviceMusicBean();
                Gson gson = new Gson();
                multiDeviceMusicBean.setMsgType(MultiDeviceMusicBean.SONG_MES);
                multiDeviceMusicBean.setPlayBean(playBean);
                SendTxtService(gson.toJson(multiDeviceMusicBean));
            }
        }

        /**
         * Only the five listed operations are sent to the client; any other text is logged and
         * dropped.
         */
        public void controlService(String operate) {
            switch (operate) {
                case SKIP_TO_NEXT:
                case SKIP_TO_PREVIOUS:
                case VOLUME_ADD:
                case VOLUME_DOWN:
                case PLAY_PAUSE:
                    MultiDeviceMusicBean multiDeviceMusicBean = new MultiDeviceMusicBean();
                    multiDeviceMusicBean.setMsgType(MultiDeviceMusicBean.OPERATE);
                    multiDeviceMusicBean.setOperate(operate);
                    SendTxtService(new Gson().toJson(multiDeviceMusicBean));
                    break;
                default:
                    Log.e(TAG, "不支持该键符");
                    break;
            }
        }

        public void setClientAudio() {
            if (mHandlerThread == null) {
                initHandlerThread();
            }
        }

        /**
         * Limit in milliseconds on the sync offset in either direction.
         */
        private float syncMax = 1000;

        /**
         * Moves the client 20 ms ahead, capped at 1000 (990 becomes 1000, not 1010), then asks the
         * host to resend the song so the new offset is applied.
         */
        public float syncAdd() {
            deviationTime = deviationTime + 20;
            if (deviationTime > syncMax) {
                deviationTime = syncMax;
            }
            communication(SYNC_SONG);
            return deviationTime;
        }

        /**
         * Moves 20 ms the other way, floored at -1000, then requests a resend.
         */
        public float syncDown() {
            deviationTime = deviationTime - 20;
            if (deviationTime < -syncMax) {
                deviationTime = -syncMax;
            }
            communication(SYNC_SONG);
            return deviationTime;
        }

        /**
         * Clears the offset and requests a resend so playback returns to the host's raw progress.
         */
        public void syncRestore() {
            deviationTime = 0;
            communication(SYNC_SONG);
        }

        /**
         * Sets the offset without asking for a resend, so it applies from the next song message.
         */
        public void syncUpTime(float mDeviationTime) {
            deviationTime = mDeviationTime;
        }

        /**
         * Returns an empty string when the client is not connected.
         */
        public String getInetAddress() {
            String address = "";
            try {
                address = mSocket.getInetAddress().toString();
            } catch (Exception e) {

            }
            return address;
        }

        public PlayBean getPlayBean() {
            return nowPlayBean;
        }

        /**
         * Stores the target and makes sure the client send thread exists. When already connected
         * this call disconnects instead, dropping the notification if one is shown; otherwise it
         * starts connecting.
         */
        public void connectAudio(String ip, int port) {
            Log.e(TAG, "正在连接");
            mIpAddress = ip;

            mClientPort = port;
            if (mHandlerThread == null) {
                initHandlerThread();
            }
            if (MultiDeviceClientActivity.mSocketConnectState == MultiDeviceClientActivity.STATE_CONNECTED) {
                closeConnection();
                if (builder != null) {
                    dismissNotice();
                }
            } else {
                startConnect();
            }
        }

        /**
         * Writes the stop line at once and marks the client disconnected, then closes the
         * connection 900 ms later on a background thread and cancels the given progress dialog.
         */
        public void closeConnectionAudio(final MyProgress myProgress) {
            stopAudioRecord();
            MultiDeviceClientActivity.mSocketConnectState = MultiDeviceClientActivity.STATE_DISCONNECTED;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(900);
                        closeConnection();
                        if (myProgress != null) {
                            myProgress.cancel();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        public void closeConnectionAudio() {
            closeConnection();
        }

        /**
         * Only SYNC_SONG is supported; other values are logged and not sent.
         */
        public void communication(String communication) {
            switch (communication) {
                case SYNC_SONG:
                    MultiDeviceMusicBean multiDeviceMusicBean = new MultiDeviceMusicBean();
                    multiDeviceMusicBean.setMsgType(MultiDeviceMusicBean.COMMUNICATION);
                    multiDeviceMusicBean.setCommunication(communication);
                    SendTxt(new Gson().toJson(multiDeviceMusicBean));
                    break;
                default:
                    Log.e(TAG, "未知交流信息");
            }
        }

        /**
         * Client-to-host version of controlService. It accepts the same five operations and sends
         * them over the client socket.
         */
        public void control(String operate) {
            switch (operate) {
                case SKIP_TO_NEXT:
                case SKIP_TO_PREVIOUS:
                case VOLUME_ADD:
                case VOLUME_DOWN:
                case PLAY_PAUSE:
                    MultiDeviceMusicBean multiDeviceMusicBean = new MultiDeviceMusicBean();
                    multiDeviceMusicBean.setMsgType(MultiDeviceMusicBean.OPERATE);
                    multiDeviceMusicBean.setOperate(operate);
                    SendTxt(new Gson().toJson(multiDeviceMusicBean));
                    break;
                default:
                    Log.e(TAG, "不支持该键符");
                    break;
            }
        }
    }

    /**
     * Written on the caller's thread as a bare line, not as JSON.
     */
    private void stopAudioRecord() {
        writeMsg(STOP_CONNECT);
    }

    /**
     * Starts the service with an intent to itself so it keeps running after unbinding. On Android
     * O and later it uses startForegroundService, which showNotice follows with startForeground.
     */
    private void keepService() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        Intent foreIntentService = new Intent(serviceContext, this.getClass());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(foreIntentService);
        } else {
            startService(foreIntentService);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground notification when the system destroys the service.
        stopForeground(true);
    }

    /**
     * Handles the notification's close button and swipe-away. It closes at once, then again after
     * two seconds on a background thread, and if host mode was flagged it posts a host disconnect
     * and clears the flag.
     */
    private class CloseNotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissNotice();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        dismissNotice();
                        if (SharedUtil.getBoolean(getApplicationContext(), SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, false)) {
                            mHandlerService.sendEmptyMessage(MSG_SERVICE_SOCKET_DISCONNECT);
                            SharedUtil.putBoolean(getApplicationContext(), SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, false);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

}
