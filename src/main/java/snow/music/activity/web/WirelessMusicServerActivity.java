/*
 * Controls music sharing run by WirelessMusicService: the activity binds to the service, keeps its
 * control object, and starts or stops the sharing server from a switch. The switch state is saved
 * under IS_SERVICE_MUSIC_SHARING, which defaults to true and is applied once the binding connects.
 * The service reports back through the handler with what 0 and arg1 set to -1 for an error, 1 for
 * started with the address in obj, or 0 for stopped, and these update the status, link and QR
 * code. The port dialog saves "web_port" and passes the new port to the service.
 */
package snow.music.activity.web;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.king.zxing.util.CodeUtils;

import okhttp3.WebSocket;

import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.service.WirelessMusicService;
import snow.player.util.SharedUtil;

public class WirelessMusicServerActivity extends ListActivity {
    private static final String TAG = "AppUpdataActivity";

    /**
     * Static, so it outlives this activity instance; later instances reuse it and skip binding.
     */
    private static WirelessMusicService.MusicSharingControl musicSharingControl;

    TextView tv_web_link, tv_web_state;
    WebSocket webSocket;
    ImageView imageView;
    private SwitchCompat swIsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_music_sharing);

        swIsService = findViewById(R.id.swIsService);

        tv_web_state = findViewById(R.id.tv_web_state);
        imageView = findViewById(R.id.icon);
        tv_web_link = findViewById(R.id.tv_web_link);

        // The service is bound only when no earlier connection has supplied the control.
        if (musicSharingControl == null) {
            try {
                Intent intent = new Intent(getApplicationContext(), WirelessMusicService.class);
                bindService(intent, conn, BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs before the binding connects, so setStateService does nothing until
        // onServiceConnected sets the control and applies the saved state again.
        initSharingSwitch();
    }

    private void initSharingSwitch() {
        boolean isServiceMusicSharing = SharedUtil.getBoolean(getBaseContext(), SharedUtil.IS_SERVICE_MUSIC_SHARING, true);
        // The listener is attached before setChecked, so restoring the saved value triggers it
        // whenever that value differs from the switch's current state.
        swIsService.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setStateService(isChecked);
            try {
                // Any failure while saving the switch state is ignored.
                SharedUtil.putBoolean(getBaseContext(), SharedUtil.IS_SERVICE_MUSIC_SHARING, isChecked);
            } catch (Exception e) {
            }
        });

        swIsService.setChecked(isServiceMusicSharing);
    }

    private void setStateService(Boolean isChecked) {
        // With no control yet, a switch change is only saved and takes effect when the service
        // connects.
        if (musicSharingControl != null) {
            if (isChecked) {
                musicSharingControl.startServer(handler);
            } else {
                musicSharingControl.stopServer(handler);
            }
        }
    }

    /**
     * Same single-row orientation query: -1 unless exactly one row comes back.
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

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's control type, then the saved switch state,
            // defaulting to true, starts or stops the server.
            musicSharingControl = (WirelessMusicService.MusicSharingControl) service;
            setStateService(SharedUtil.getBoolean(getBaseContext(), SharedUtil.IS_SERVICE_MUSIC_SHARING, true));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Created with the looper of the thread that builds the activity; messages whose what is not
     * 0, or whose arg1 is not -1, 1 or 0, are ignored.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                switch (msg.arg1) {
                    case -1:
                        String error = "";
                        if (msg.obj != null)
                            error = msg.obj.toString();
                        tv_web_state.setText(getString(R.string.state) + ":" + getString(R.string.error) + error);
                        break;
                    case 1:
                        String address = "";
                        if (msg.obj != null)
                            address = msg.obj.toString();
                        // The 300-pixel QR code uses the default album icon as its logo and
                        // encodes the address the service sent, or an empty string if obj was
                        // null.
                        Bitmap qrBitmap = CodeUtils.createQRCode(address, 300,
                                BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_player_album_default_icon_big));
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(qrBitmap);
                            }
                        });
                        tv_web_link.setText(getString(R.string.web_link) + ": " + address);
                        tv_web_state.setText(getString(R.string.state) + ":" + getString(R.string.started));
                        break;
                    case 0:
                        tv_web_state.setText(getString(R.string.state) + ":" + getString(R.string.stopped));
                        break;
                }
            }
        }
    };

    public void setPort(View v) {
        View setview = LayoutInflater.from(WirelessMusicServerActivity.this).inflate(R.layout.dialog_serverset, null);
        final EditText editport = setview.findViewById(R.id.server_port);
        Button ensureBtn = setview.findViewById(R.id.server_ok);
        // This page uses the "web_port" key, separate from the APK page's "web_port_apk", so the
        // two servers keep their own ports.
        editport.setText(String.valueOf(SharedUtil.getInt(getApplicationContext(), "web_port", SharedUtil.WEB_PORT_DEFAULT)));
        AlertDialog.Builder builder = new AlertDialog.Builder(WirelessMusicServerActivity.this);
        builder.setView(setview);
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
        ensureBtn.setOnClickListener(new View.OnClickListener() {

            private int mServerPort;

            @Override
            public void onClick(View view) {
                String port = editport.getText().toString();
                // Only four-character input is saved: "8080" is stored and sent to the service,
                // while "80" shows an error toast.
                if (port.length() == 4) {
                    mServerPort = Integer.parseInt(port);
                    SharedUtil.putInt(getBaseContext(), "web_port", mServerPort);
                    dialog.dismiss();
                    // Until onServiceConnected has run the control is null; the saved port is
                    // then used when the server starts there.
                    if (musicSharingControl != null) {
                        musicSharingControl.setPort(handler, mServerPort);
                    }
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void finishView(View v) {
        finish();
    }

    /**
     * The service's own address string is used directly as the browser URI; an error toast is
     * shown while no control is bound.
     */
    public void testWeb(View v) {
        if (musicSharingControl != null) {
            Uri uri = Uri.parse(musicSharingControl.getAddress());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

}
