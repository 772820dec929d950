package snow.music.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import snow.music.web.handler.MusicFileHandler;
import snow.music.web.handler.MusicListHandler;
import snow.music.web.utils.NetUtils;
import snow.player.util.SharedUtil;

/**
 * Shares the local music list over HTTP on the device's network address, port preference
 * "web_port" (8080): /musicList answers the list, /musicFile?&lt;song uri&gt; the song's file.
 * The sharing screen controls it through {@link MusicSharingControl}; each change of state reaches
 * the handler given with the call as what 0, arg1 1 (started, address in obj), 0 (stopped) or -1
 * (error, message in obj).
 */
public class WirelessMusicService extends Service {
    /**
     * The running service; MusicFileHandler resolves the songs' uris through it.
     */
    public static Context serviceContext;

    private Server mServer;
    private Handler mHandler;
    private String mAddress = "";

    @Override
    public void onCreate() {
        super.onCreate();
        serviceContext = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicSharingControl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mServer != null) {
            mServer.shutdown();
        }
    }

    private void report(int state, Object obj) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, 0, state, 0, obj));
        }
    }

    public class MusicSharingControl extends Binder {

        /**
         * Starts the server on the saved port, after stopping the one running.
         */
        public void startServer(Handler handler) {
            mHandler = handler;
            if (mServer != null) {
                mServer.shutdown();
            }
            int port = SharedUtil.getInt(serviceContext, SharedUtil.WEB_PORT, SharedUtil.WEB_PORT_DEFAULT);
            mServer = AndServer.serverBuilder()
                    .inetAddress(NetUtils.getLocalIPAddress())
                    .port(port)
                    .registerHandler("/musicList", new MusicListHandler())
                    .registerHandler("/musicFile", new MusicFileHandler())
                    .listener(new Server.ServerListener() {
                        @Override
                        public void onStarted() {
                            mAddress = "http://" + mServer.getInetAddress().getHostAddress() + ":" + port;
                            report(1, mAddress);
                        }

                        @Override
                        public void onStopped() {
                            mAddress = "";
                            report(0, null);
                        }

                        @Override
                        public void onError(Exception e) {
                            mAddress = "";
                            report(-1, e.getMessage());
                        }
                    })
                    .build();
            mServer.startup();
        }

        public void stopServer(Handler handler) {
            mHandler = handler;
            if (mServer != null) {
                mServer.shutdown();
                mServer = null;
            }
        }

        /**
         * Serves on this port from now on: restarts the server if it runs.
         */
        public void setPort(Handler handler, int port) {
            SharedUtil.putInt(serviceContext, SharedUtil.WEB_PORT, port);
            if (mServer != null) {
                startServer(handler);
            }
        }

        /**
         * The address the server answers on, "http://ip:port"; "" while it is not running.
         */
        public String getAddress() {
            return mAddress;
        }
    }
}
