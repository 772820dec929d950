/*
 * Runs an embedded AndServer HTTP server on this device so other devices on the network can
 * download the app, and shows its address as text and as a QR code. upAddress reads the local IP
 * and the saved port, shuts down any earlier server, then builds and starts a new one serving
 * static pages from the assets folder web/AppDownload plus three request handlers. setPort saves a
 * new port and calls upAddress again, which moves the server to that port. Server listener
 * callbacks update the status line, and onDestroy shuts the server down. Both the back key and the
 * close button ask for confirmation, then set result 2 and finish.
 */
package snow.music.activity.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.king.zxing.util.CodeUtils;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;
import com.yanzhenjie.andserver.website.AssetsWebsite;
import com.yanzhenjie.andserver.website.WebSite;

import java.net.InetAddress;

import okhttp3.WebSocket;

import snow.music.R;
import snow.music.activity.BaseActivity;
import snow.music.dialog.MessageDialog;
import snow.music.web.handler.ApkDownloadHandler;
import snow.music.web.handler.ApkIconHandler;
import snow.music.web.handler.ApkInfoHandler;
import snow.music.web.utils.NetUtils;
import snow.player.util.SharedUtil;

public class ApkDownloadActivity extends BaseActivity {
    private static final String TAG = "AppUpdataActivity";

    /**
     * The single server this activity owns; it is replaced on each upAddress call and shut down
     * before replacement and in onDestroy.
     */
    private Server mServer;
    TextView tv_web_state;
    WebSocket webSocket;
    /**
     * Static reference to this activity, assigned only after upAddress has already started the
     * server in onCreate.
     */
    public static Context context;
    /**
     * Starts at the default, then is overwritten by upAddress from the saved "web_port_apk" value;
     * testWeb builds its URL from it.
     */
    int port = SharedUtil.WEB_PORT_DEFAULT_APK;
    /**
     * 当前IP地址
     */
    private InetAddress inetAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_apk_download);
        TextView title = findViewById(R.id.title);
        tv_web_state = findViewById(R.id.tv_web_state);
        title.setText(getString(R.string.setting_share_way_4) + "-" + getString(R.string.web_app_sharing));
        upAddress();
        context = this;


    }

    private void upAddress() {
        TextView tv_web_link = findViewById(R.id.tv_web_link);
        inetAddress = NetUtils.getLocalIPAddress();
        // Same preference key that setPort writes, so a port saved there is picked up here on the
        // next call.
        port = SharedUtil.getInt(this, "web_port_apk", SharedUtil.WEB_PORT_DEFAULT_APK);
        ImageView imageView = findViewById(R.id.icon);
        // InetAddress.toString() already starts with "/"
        String address = "http:/" + inetAddress + ":" + port;
        tv_web_link.setText(getString(R.string.web_link) + ": " + address);
        // The QR code is 300 pixels square with the app cover icon as its centre logo, and it
        // encodes the same address string shown in the link text.
        Bitmap qrBitmap = CodeUtils.createQRCode(address, 300,
                BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_cover_play));
        imageView.setImageBitmap(qrBitmap);
        try {
            // When setPort calls upAddress again, the old server is stopped here so only the newly
            // built one remains running.
            if (mServer != null) {
                mServer.shutdown();
            }

            Log.e(TAG, " " + port);


            Server.Builder builder = AndServer.serverBuilder();
            builder.inetAddress(inetAddress);
            builder.port(port);

            // Requests that match none of the three registered handler paths are served as static
            // files from this assets folder.
            WebSite webSite = new AssetsWebsite(getAssets(), "web/AppDownload");

            builder.website(webSite);
            builder.registerHandler("/apkDownload", new ApkDownloadHandler());
            builder.registerHandler("/apkInfo", new ApkInfoHandler());
            builder.registerHandler("/apkIcon", new ApkIconHandler());

            // Each callback posts its text change through tv_web_state so the update runs on the
            // UI thread.
            builder.listener(new Server.ServerListener() {
                @Override
                public void onStarted() {
                    Log.e(TAG, "服务器启动完成……");
                    tv_web_state.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_web_state.setText(getString(R.string.state) + ":" + getString(R.string.started));
                        }
                    });
                }

                @Override
                public void onStopped() {
                    Log.e(TAG, "服务器已停止……");
                    tv_web_state.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_web_state.setText(getString(R.string.state) + ":" + getString(R.string.stopped));
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "服务器发生错误，错误信息：" + e.getMessage());
                    tv_web_state.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_web_state.setText(getString(R.string.state) + ":" + getString(R.string.error) + e.getMessage());
                        }
                    });
                }
            });
            mServer = builder.build();
            mServer.startup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the single "orientation" column for the given URI; any result other than exactly one
     * row, such as zero or two rows, returns -1.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{"orientation"}, null, null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    public void setPort(View v) {
        View setview = LayoutInflater.from(ApkDownloadActivity.this).inflate(R.layout.dialog_serverset, null);
        final EditText editport = setview.findViewById(R.id.server_port);
        Button ensureBtn = setview.findViewById(R.id.server_ok);
        // The dialog opens with the saved port, or the APK default if none has been saved.
        editport.setText(String.valueOf(SharedUtil.getInt(getApplicationContext(), "web_port_apk", SharedUtil.WEB_PORT_DEFAULT_APK)));
        AlertDialog.Builder builder = new AlertDialog.Builder(ApkDownloadActivity.this);
        builder.setView(setview);
        final AlertDialog dialog = builder.show();
        ensureBtn.setOnClickListener(new View.OnClickListener() {

            private int mServerPort;

            @Override
            public void onClick(View view) {
                String port = editport.getText().toString();
                // Only input of exactly four characters is accepted: "8080" is saved and the
                // server restarts on it through upAddress, while "80" or "65535" only shows an
                // error toast.
                if (port.length() == 4) {
                    mServerPort = Integer.parseInt(port);
                    SharedUtil.putInt(getBaseContext(), "web_port_apk", mServerPort);
                    dialog.dismiss();
                    upAddress();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirmation dialog instead of leaving directly; false is returned for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return false;
    }

    private void exit() {
        MessageDialog dialog = new MessageDialog.Builder(this)
                .setMessage(getString(R.string.is_out))
                .setPositiveTextColor(Color.RED)
                .setPositiveButtonClickListener((dialog1, which) -> {
                    // Result code 2 is set before finishing so the calling screen can tell the
                    // user confirmed leaving.
                    setResult(2);
                    finish();
                })
                .build();
        dialog.show(getSupportFragmentManager(),"is_out_download_app");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mServer != null) {
            Log.e(TAG, "web服务关闭");
            mServer.shutdown();
        }
    }

    public void finishView(View v) {
        exit();
    }

    /**
     * Opens the device browser at this server's host address and current port; if upAddress found
     * no local IP, an error toast is shown instead.
     */
    public void testWeb(View v) {
        if (inetAddress != null) {
            Uri uri = Uri.parse("http://" + inetAddress.getHostAddress() + ":" + port);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }
}
