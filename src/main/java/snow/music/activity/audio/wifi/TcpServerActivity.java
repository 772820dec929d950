/*
 * Runs a screen for a local wireless-audio server: it shows the device IP and stored port as text
 * and as a QR code of "ip:port", lets the user switch the service on or off, pick an audio source
 * and change the port. It binds to WifiAudioService and keeps the bound control in a static field,
 * so the static ServiceStateUpdata and later instances of this screen share one connection; the
 * connection-state label is static for the same reason. The switch state, source and port are
 * stored through SharedUtil and read back on each refresh. Screen-capture permission is requested
 * through MediaProjectionManager, and the result is passed to the service as intent extras.
 */
package snow.music.activity.audio.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.activity.audio.NetWorkUtil;
import snow.music.service.WifiAudioService;
import snow.music.widget.DialogWidget;
import snow.player.util.SharedUtil;

public class TcpServerActivity extends ListActivity implements View.OnClickListener {
    /**
     * Stores the binder as the shared control. If the switch was turned on before the binding
     * completed and the service is not yet running, it starts the audio service here.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioControl = (WifiAudioService.WifiAudioControl) service;
            if (serviceEnabled && !WifiAudioService.isRunning) {
                audioControl.setAudioService(true);
            }

        }

        // Nothing is cleared here; the shared control is reset only in onDestroy, after unbinding.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private SwitchCompat sw_wifi_audio;
    private TextView tv_ip;
    private TextView tv_port;
    private ImageView iv_qr_code;
    private TextView tv_tips;
    /**
     * Static, so it outlives this screen; onCreate binds only while it is null.
     */
    public static WifiAudioService.WifiAudioControl audioControl;
    private Button btn_set_port;
    /**
     * Holds the switch choice while no control is bound, so onServiceConnected can apply it later.
     */
    Boolean serviceEnabled = false;
    /**
     * True only if bindService succeeded in this instance; it guards unbindService in onDestroy.
     */
    private boolean isBound;
    /**
     * Static so ServiceStateUpdata can refresh it without a reference to this activity.
     */
    public static TextView client_state;
    private Spinner s_audio_source;
    /**
     * Index of the last selected source, in the order of the string array built in initSpinner (0
     * system, 1 microphone, 2 screen); it detects a real change and locates the old check mark.
     */
    private int audio_source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_audio_service);
        //设置按钮
        sw_wifi_audio = findViewById(R.id.sw_wifi_audio);
        //IP地址
        tv_ip = findViewById(R.id.tv_ip);
        // 端口号
        tv_port = findViewById(R.id.tv_post);
        //二维码
        iv_qr_code = findViewById(R.id.iv_qr_code);
        //声音来源提示
        tv_tips = findViewById(R.id.tv_tips);
        //连接状态
        client_state = findViewById(R.id.client_state);
        //音源
        s_audio_source = findViewById(R.id.s_audio_source);
        //标题
        TextView title = findViewById(R.id.title);

        title.setText(getString(R.string.title_wireless_audio) + "(" + getString(R.string.lan) + ")");
        initView();
        initAddress();
        // Fills the label at once from whatever connection state the service already holds.
        ServiceStateUpdata(this);
        showToSystem();
        // Binds only if no control from an earlier screen is still held; a thrown exception is
        // printed and leaves isBound false.
        if (audioControl == null) {
            try {
                Intent intent = new Intent(getApplicationContext(), WifiAudioService.class);
                isBound = bindService(intent, conn, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The connection callback arrives on the main thread after onCreate returns, so it sees
        // this value of serviceEnabled, or the one the switch set before it.
        serviceEnabled = SharedUtil.getBoolean(getApplicationContext(), SharedUtil.IS_WIFI_AUDIO_SERVICE, false);
        // Set before the listener is attached, so restoring the stored value does not trigger the
        // listener or toggle the service.
        sw_wifi_audio.setChecked(serviceEnabled);
        //点击事件
        sw_wifi_audio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // With no control yet, the choice is only remembered for onServiceConnected.
            // Otherwise, on starts the service and off calls cancelNotice. The new state is stored
            // in either case.
            if (audioControl == null) serviceEnabled = isChecked;
            else if (isChecked) audioControl.setAudioService(isChecked);
            else audioControl.cancelNotice();
            SharedUtil.putBoolean(getApplicationContext(), SharedUtil.IS_WIFI_AUDIO_SERVICE, isChecked);
        });
        initSpinner();
        updataTextTips();
    }

    private void updataTextTips() {
        // System (0) and screen (2) each show their own tip plus the shared one, and microphone
        // (1) clears the text. Any other stored value leaves the text unchanged.
        int audio_source = SharedUtil.getInt(getApplicationContext(), SharedUtil.AUDIO_SOURCE, 0);
        switch (audio_source) {
            case 0:
                tv_tips.setText(getString(R.string.sound_source_system_tips) + "\n" + getString(R.string.sound_source_tips));
                break;
            case 1:
                tv_tips.setText("");
                break;
            case 2:
                tv_tips.setText(getString(R.string.sound_source_screen_tips) + "\n" + getString(R.string.sound_source_tips));
                break;
        }
    }

    /**
     * 初始化音频源
     */
    private void initSpinner() {
        // Each row map starts with only its label. The "checked" key is added to the selected row,
        // and SimpleAdapter binds it to the check-mark image view.
        List<Map<String, Object>> list = new ArrayList<>();
        int[] strings = new int[]{R.string.sound_source_system, R.string.sound_source_mic, R.string.sound_source_screen};
        for (int i = 0; i < strings.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("textview", getString(strings[i]));
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, list, R.layout.item_setting_tts_play_type, new String[]{"textview", "checked"},
                new int[]{R.id.textview, R.id.checked});
        audio_source = SharedUtil.getInt(getApplicationContext(), SharedUtil.AUDIO_SOURCE, 0);
        s_audio_source.setAdapter(simpleAdapter);
        s_audio_source.setSelection(audio_source);
        s_audio_source.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_audio_source.setDropDownWidth(600);
        s_audio_source.getBackground().setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
        s_audio_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private int selectedPosition;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Stored first, so the read below and updataTextTips both see the new source.
                    SharedUtil.putInt(getApplicationContext(), SharedUtil.AUDIO_SOURCE, position);
                } catch (Exception ignored) {
                }
                //获取选择项
                this.selectedPosition = position;
                getChecked();
                // Only a real change gets past here. For example, switching from 0 to 2 while the
                // service is recording calls startRecordingAudio on LOLLIPOP and newer; that call
                // asks for capture permission unless a granted result is already held.
                if (position != audio_source) {
                    int audio_source = SharedUtil.getInt(getApplicationContext(), SharedUtil.AUDIO_SOURCE, 0);
                    if (audio_source == 2) { //声音来源为投屏时
                        if (audioControl != null && audioControl.isRecordingAudio()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                startRecordingAudio();
                        }
                    }
                    updataTextTips();
                    remove();
                }
                // Updated last, so remove() above still points at the previously selected row.
                audio_source = position;
            }

            //给对应项加勾勾
            private void getChecked() {
                try {
                    // Any exception, such as an index outside the list, is ignored.
                    list.get(selectedPosition).put("checked", R.drawable.ic_checkbox_checked);
                } catch (Exception ignored) {
                }
            }

            //移除原来的勾勾
            private void remove() {
                try {
                    list.get(audio_source).remove("checked");
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 连接状态
     *
     * @param context
     */
    public static void ServiceStateUpdata(Context context) {
        // The label is static and may be null when no instance of this screen has been created, or
        // after its onDestroy. In that case nothing is updated.
        if (client_state != null) {
            // Only the connected state is shown as connected, with the service address appended when
            // it is known.
            if (WifiAudioService.mSocketConnectStateService == WifiAudioService.STATE_CONNECTED_SERVICE) {
                String clientAddress = null;
                if (audioControl != null)
                    clientAddress = audioControl.getServiceInetAddress();
                // For example, if getServiceInetAddress returns null, only the connected text is
                // shown.
                client_state.setText(context.getString(R.string.state_connected) + (clientAddress == null ? "" : clientAddress));
            } else {
                client_state.setText(R.string.not_connected);
            }
        }
    }

    /***
     *  投屏提示框
     */
    private void showToSystem() {
        // The dialog is shown for every stored source except the microphone (1).
        int audio_source = SharedUtil.getInt(getApplicationContext(), SharedUtil.AUDIO_SOURCE, 0);
        if (audio_source != 1) {
            DialogWidget.showToSystemDialog(this);
        }
    }

    /**
     * 端口设置按钮
     */
    private void initView() {
        btn_set_port = findViewById(R.id.btn_set_port);
        btn_set_port.setOnClickListener(this);
    }

    /**
     * 显示地址与二维码
     */
    private void initAddress() {
        // Builds the QR content as "ip:port", from the current IP and the stored port or the
        // default.
        String ip = NetWorkUtil.getIPAddress(getApplicationContext());
        int port = SharedUtil.getInt(getApplicationContext(), SharedUtil.SERVER_PORT,
                SharedUtil.DEFAULT_PORT);
        tv_ip.setText(Html.fromHtml(getString(R.string.ip) + ":<font color='#9E9E9E' size='16dp'>" + ip + "</font>"));
        tv_port.setText(Html.fromHtml(getString(R.string.port) + ":<font color='#9E9E9E' size='16dp'>" + port + "</font>" + ""));
        // 300 pixels, with the decoded app icon passed as the logo bitmap.
        Bitmap qrBitmap = CodeUtils.createQRCode((ip + ":" + port), 300,
                BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_wifi_bluetooth_audio));
        Glide.with(getApplicationContext()).load(qrBitmap).into(iv_qr_code);
    }

    /**
     * 返回按钮监听
     *
     * @param view
     */
    public void finishSelf(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unless a newer screen has taken over the static label
        if (client_state == findViewById(R.id.client_state)) {
            client_state = null;
        }
        if (isBound) {
            unbindService(conn);
            // The service may end with its binding, so the next screen binds again
            audioControl = null;
        }
    }

    /**
     * 发送控制
     *
     * @param view
     */
    public void sendAudio(View view) {
        // Does nothing until the service is bound.
        if (audioControl != null) audioControl.sendAudio();

    }

    /**
     * 服务状态更新&功能开关检测
     *
     * @param view
     */
    public void rebootService(View view) {
        if (audioControl != null) {
            // Restarts only when the stored switch is on: cancelNotice first, then
            // setAudioService(true).
            Boolean enabled = SharedUtil.getBoolean(getApplicationContext(), SharedUtil.IS_WIFI_AUDIO_SERVICE, false);
            if (enabled) {
                audioControl.cancelNotice();
                audioControl.setAudioService(enabled);
                // Set to disconnected before refreshing, so the label reads as not connected
                // until the service reports again.
                WifiAudioService.mSocketConnectStateService = WifiAudioService.STATE_DISCONNECTED_SERVICE;
                ServiceStateUpdata(this);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_port:
                // Builds the port dialog, prefilled with the stored port or the default.
                View setview = LayoutInflater.from(this).inflate(R.layout.dialog_serverset, null);
                EditText editport = setview.findViewById(R.id.server_port);
                Button button_ok = setview.findViewById(R.id.server_ok);
                editport.setText(String.valueOf(SharedUtil.getInt(getApplicationContext(), SharedUtil.SERVER_PORT, SharedUtil.DEFAULT_PORT)));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(setview);
                AlertDialog dialog = builder.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
                button_ok.setOnClickListener(new View.OnClickListener() {
                    private int mServerPort;

                    @Override
                    public void onClick(View v) {
                        String port = editport.getText().toString();
                        // Only input exactly four characters long is accepted. For example, "8080"
                        // is saved, while "80" or "65535" shows the error toast and keeps the
                        // dialog open.
                        if (port.length() == 4) {
                            mServerPort = Integer.parseInt(port);
                            SharedUtil.putInt(getBaseContext(), SharedUtil.SERVER_PORT, mServerPort);
                            dialog.dismiss();
                            // initAddress then rewrites this label with the formatted text and
                            // regenerates the QR code for the new port.
                            tv_port.setText(port);
                            initAddress();
                        } else Toast.makeText(getBaseContext(), getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }

    }

    public void start(View view) {
        startRecordingAudio();
    }

    private int currentResultCode;
    private Intent resultData;

    /**
     * 开始录音
     */
    public void startRecordingAudio() {
        // The permission intent is launched only when no granted result is held. Once RESULT_OK
        // with data has come back, later calls do nothing.
        if (currentResultCode != Activity.RESULT_OK || resultData == null) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            Intent screenCaptureIntent = mediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(screenCaptureIntent, REQUEST_SCREEN_CAPTURE_CODE);
        }
    }

    /**
     * Matches the request to its result in onActivityResult.
     */
    private static final int REQUEST_SCREEN_CAPTURE_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("正在", "录音");
        if (requestCode == REQUEST_SCREEN_CAPTURE_CODE) {
            // Stored whatever the result code is, so after a refusal the next startRecordingAudio
            // call asks again.
            currentResultCode = resultCode;
            resultData = data;

            try {
                Intent intent = new Intent(getApplicationContext(), WifiAudioService.class);
                // The service receives both the result data and the code. If starting it throws, a
                // not-supported toast is shown instead.
                intent.putExtra("resultData", resultData);
                intent.putExtra("resultCode", currentResultCode);
                startService(intent);
            } catch (Exception e1) {
                Toast.makeText(getApplicationContext(), getString(R.string.share_error_not_support), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 展示二维码
     *
     * @param view
     */
    public void showQr(View view) {
        // Builds the same QR code as initAddress, fresh from the current IP and the stored port,
        // and shows it in a cancelable translucent dialog.
        String ip = NetWorkUtil.getIPAddress(getApplicationContext());
        int port = SharedUtil.getInt(getApplicationContext(), SharedUtil.SERVER_PORT,
                SharedUtil.DEFAULT_PORT);
        Bitmap qrBitmap = CodeUtils.createQRCode((ip + ":" + port), 300,
                BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_wifi_bluetooth_audio));
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Translucent_dialog);
        View v = View.inflate(getBaseContext(), R.layout.setting_share_qr, null);
        ImageView imageView = v.findViewById(R.id.image);
        imageView.setImageBitmap(qrBitmap);
        alertDialog.setView(v);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
