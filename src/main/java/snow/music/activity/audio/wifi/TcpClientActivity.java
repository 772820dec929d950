/*
 * Runs the LAN client screen for wireless audio. It binds WifiAudioService for a control binder,
 * connects to or disconnects from the saved server address, edits that address in a dialog and
 * sends playback and volume commands. The connection state is the public static
 * mSocketConnectState, which this class only reads. The static stateUpdata refreshes the button
 * and status text through static views. It also takes in a pending address from the QR scanner: it
 * parses the IP and port, reconnects, and clears the address. onActivityResult stores the scanned
 * address and then calls stateUpdata, and onResume calls it again.
 */
package snow.music.activity.audio.wifi;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.activity.audio.qr.MainQrActivity;
import snow.music.activity.util.AddressUtil;
import snow.music.dialog.MyProgress;
import snow.music.service.WifiAudioService;
import snow.player.util.SharedUtil;

public class TcpClientActivity extends ListActivity implements View.OnClickListener {

    /**
     * The three connection states, 1 to 3, compared against mSocketConnectState.
     */
    public final static int STATE_DISCONNECTED = 1;

    public final static int STATE_CONNECTING = 2;

    public final static int STATE_CONNECTED = 3;

    /**
     * Starts disconnected and is shared by all instances; nothing in this class assigns it.
     */
    public static int mSocketConnectState = STATE_DISCONNECTED;
    private static final String TAG = "TcpClientActivity";
    /**
     * Static views let stateUpdata be called without an activity instance; they refer to the
     * latest created screen until its onDestroy clears them.
     */
    private static Button mBtnConnect;
    private Button bt_client_set;
    /**
     * Port and IP last used for a connect, from preferences or from a scanned address.
     */
    private static int mClientPort;
    private static String mIpAddress;
    private static TextView mClientState;
    Boolean isMode = false;
    private boolean isBound;
    /**
     * Shared across instances like the views above; binding is skipped while it is set.
     */
    public static WifiAudioService.WifiAudioControl audioControl;
    /**
     * Address text returned by the QR scanner, waiting for stateUpdata to handle it once.
     */
    public static String scannedAddress = null;


    /*连接服务*/
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioControl = (WifiAudioService.WifiAudioControl) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_audio_client);
        mBtnConnect = findViewById(R.id.bt_client_connect);
        bt_client_set = findViewById(R.id.bt_client_set);

        mClientState = findViewById(R.id.client_state);
        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.title_wireless_audio)+"("+getString(R.string.lan)+")");
        mBtnConnect.setOnClickListener(this);
        bt_client_set.setOnClickListener(this);
        // A screen created while an earlier one still holds the binder reuses it and never binds,
        // so isBound stays false.
        if (audioControl == null) {
            try {
                Intent i = new Intent(getApplicationContext(), snow.music.service.WifiAudioService.class);
                isBound = bindService(i, conn, Context.BIND_AUTO_CREATE);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_client_connect:
                // The dialog cannot be cancelled and is handed to closeConnectionAudio with the
                // disconnect request.
                if (mSocketConnectState == STATE_CONNECTED) { // 判断是否连接到服务器，是，则断开  Detecting whether it is connected to the server, disconnect.

                    if (audioControl != null) {
                        MyProgress progress = new MyProgress(TcpClientActivity.this, R.style.MyDialog);
                        progress.setTitle(getString(R.string.doing) + getString(R.string.disconnect));
                        progress.setMessage(getString(R.string.later));
                        progress.setCancelable(false);
                        progress.show();


                        audioControl.closeConnectionAudio(progress);
                    }
                    ;//断开连接的方法
                } else if (mSocketConnectState == STATE_DISCONNECTED) { // 连接到服务器 Connect to server
                    if (audioControl != null) {
                        // With no saved IP this passes null; the port defaults to
                        // SharedUtil.DEFAULT_PORT.
                        mIpAddress = SharedUtil.getString(getApplicationContext(), SharedUtil.CLIENT_IP_ADDRESS, null);
                        mClientPort = SharedUtil.getInt(getApplicationContext(), SharedUtil.CLIENT_PORT, SharedUtil.DEFAULT_PORT);
                        audioControl.connectAudio(mIpAddress, mClientPort);
                    }
                    ;// 连接方法
                }

                // Runs right after the request, so the view shows whatever state the service has
                // set by this point.
                stateUpdata(TcpClientActivity.this);
                break;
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
        // Any result with code 0 and non-null data is read as a scan; requestCode is not checked.
        if (resultCode == 0 && data != null) {//连接
            scannedAddress = data.getStringExtra("connect_wifi_audio_data");
            stateUpdata(TcpClientActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also handles any scanned address that is still pending when the screen comes back.
        stateUpdata(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unless a newer screen has taken over the static views
        if (mBtnConnect == findViewById(R.id.bt_client_connect)) {
            mBtnConnect = null;
            mClientState = null;
        }
        if (isBound) {
            unbindService(conn);
            // The service may end with its binding, so the next screen binds again
            audioControl = null;
        }
    }


    /**
     * Static, so the service or other code can refresh the screen; context is used only for
     * strings, toasts and preferences.
     */
    public static void stateUpdata(Context context) {
        Log.e(TAG, "正在获取状态");
        // With no live screen the views are null, and only the pending-address step below runs.
        if (mBtnConnect != null) {
            if (TcpClientActivity.mSocketConnectState == STATE_CONNECTED) {
                mBtnConnect.setText(R.string.disconnect);
                // audioControl is null while a new screen waits for its binding.
                mClientState.setText(context.getString(R.string.state_connected) + (audioControl == null ? "" : audioControl.getInetAddress()));
            } else if (TcpClientActivity.mSocketConnectState == STATE_DISCONNECTED) {
                mBtnConnect.setText(R.string.connect);
                mClientState.setText(R.string.state_disconnected);
            } else if (TcpClientActivity.mSocketConnectState == STATE_CONNECTING) {
                // While connecting, the button keeps its previous text.
                mClientState.setText(R.string.state_connecting);
            }
        }


        if (scannedAddress != null) {

            Log.e(TAG, "-----");
            // getIP returns an empty string when the scanned text holds no usable IP; that case
            // shows an error toast.
            mIpAddress = AddressUtil.getIP(scannedAddress);

            if (!mIpAddress.equals("")) {
                mClientPort = AddressUtil.getPort(scannedAddress);


                if (audioControl != null) {
                    // Any current connection is closed before connecting to the scanned address.
                    audioControl.closeConnectionAudio();;
                    audioControl.connectAudio(mIpAddress, mClientPort);
                }

                // The scanned address is saved as the default only when the state reads CONNECTING
                // at this point.
                if (mSocketConnectState == STATE_CONNECTING) {
                    SharedUtil.putString(context, SharedUtil.CLIENT_IP_ADDRESS, mIpAddress);
                    SharedUtil.putInt(context, SharedUtil.CLIENT_PORT, mClientPort);
                }
            } else {
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.connect) + context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
            // Cleared in every case, so each scan result is handled at most once.
            scannedAddress = null;

        }


    }

    private void set() {
        View setview = LayoutInflater.from(this).inflate(R.layout.dialog_clientset, null);
        final EditText ipInput = setview.findViewById(R.id.edtt_ipaddress);
        final EditText portInput = setview.findViewById(R.id.client_port);
        Button ensureBtn = setview.findViewById(R.id.client_ok);
        // The dialog opens with the saved IP and port, or the default port.
        ipInput.setText(SharedUtil.getString(getApplicationContext(), SharedUtil.CLIENT_IP_ADDRESS, null));
        portInput.setText(SharedUtil.getInt(getApplicationContext(), SharedUtil.CLIENT_PORT, SharedUtil.DEFAULT_PORT) + "");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(setview);
        final AlertDialog dialog = alertDialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String portinfo = portInput.getText().toString();
                String ipinfo = ipInput.getText().toString();
                int port = -1;

                // Example: "8080" passes, while "80" and "65535" fail the length check and "80a0"
                // stays -1.
                if (portinfo.matches("[0-9]+")) {
                    // Only digits are parsed; anything else stays -1, which the check below rejects.
                    port = Integer.parseInt(portinfo);
                }
                // Accepts the input only when the port is exactly four digits and the IP is
                // non-empty and accepted by getIsIP.
                if (portinfo.length() == 4 && port >= 0 && ipinfo.length() != 0 && !AddressUtil.getIsIP(ipinfo).equals("")) {
                    SharedUtil.putString(getApplicationContext(), SharedUtil.CLIENT_IP_ADDRESS, ipinfo);
                    SharedUtil.putInt(getBaseContext(), SharedUtil.CLIENT_PORT, port);

                    dialog.dismiss();
                } else {
                    // On bad input the dialog stays open so the values can be corrected.
                    Toast.makeText(getBaseContext(), getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each control handler sends one WifiAudioService command through the binder and does nothing
     * when no binder is held.
     */
    public void volumeDown(View view) {
        if (audioControl != null) audioControl.control(WifiAudioService.VOLUME_DOWN);

    }

    public void volumeAdd(View view) {
        if (audioControl != null) audioControl.control(WifiAudioService.VOLUME_ADD);


    }

    public void skipToPrevious(View view) {
        if (audioControl != null) audioControl.control(WifiAudioService.SKIP_TO_PREVIOUS);

    }

    public void playPause(View view) {

        if (audioControl != null) audioControl.control(WifiAudioService.PLAY_PAUSE);


    }

    public void skipToNext(View view) {
        if (audioControl != null) audioControl.control(WifiAudioService.SKIP_TO_NEXT);
    }

    public void qrScanner(View view) {
        Intent intent = new Intent(getApplicationContext(), MainQrActivity.class);
        // Uses request code 0; the result is read in onActivityResult by its result code and
        // extra.
        startActivityForResult(intent, 0);
    }

    public void finishSelf(View view) {
        finish();
    }


    public void downPC(View view) {
        // Opens the client download page in whatever app handles ACTION_VIEW; if no app handles
        // it, startActivity throws ActivityNotFoundException.
        String url = "https://download.example/pc-client";
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
}
