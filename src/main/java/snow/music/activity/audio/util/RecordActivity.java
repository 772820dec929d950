/*
 * Binds WifiAudioService to obtain its control binder in the static audioControl, skipping the
 * bind when a control is already held. It then asks for screen-capture permission through
 * MediaProjectionManager. When that request returns, the result code and data intent are stored
 * and passed as the extras "resultCode" and "resultData" to WifiAudioService, started as a
 * foreground service. onDestroy unbinds only when this instance bound.
 */
package snow.music.activity.audio.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import snow.music.R;
import snow.music.service.WifiAudioService;

public class RecordActivity extends AppCompatActivity {


    /**
     * Request code used to launch the capture prompt and matched again in onActivityResult.
     */
    private static final int REQUEST_SCREEN_CAPTURE_CODE = 0;
    /**
     * Result code of the capture prompt, stored and forwarded to the service together with
     * resultData.
     */
    private int currentResultCode;



    private Intent resultData;

    /**
     * Static, so later instances skip binding again while the binding instance lives.
     */
    public static WifiAudioService.WifiAudioControl audioControl;
    /**
     * True only when this instance's bindService call returned true; onDestroy unbinds only in
     * that case.
     */
    private boolean isBound;

    /*连接服务*/
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service's binder to be a WifiAudioControl; any other binder
            // type throws ClassCastException.
            audioControl = (WifiAudioService.WifiAudioControl) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // An earlier screen's binding is reused while audioControl is still set.
        if (audioControl == null) {
            try {
                Intent i = new Intent(getApplicationContext(), WifiAudioService.class);
                isBound = bindService(i, conn, Context.BIND_AUTO_CREATE);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both fields start unset in a new instance, so onCreate always asks for screen-capture
        // permission.
        if (currentResultCode == RESULT_OK && resultData != null) {



        } else {
            /*权限走起*/
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
            // The user's answer comes back through onActivityResult with
            // REQUEST_SCREEN_CAPTURE_CODE.
            startActivityForResult(captureIntent, REQUEST_SCREEN_CAPTURE_CODE);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("正在", "录音");
        if (requestCode == REQUEST_SCREEN_CAPTURE_CODE) {

            // Stored whatever the user chose, so a refused prompt is also forwarded to the service
            // with its result code.
            currentResultCode = resultCode;
            resultData = data;

            try {
                Intent intent = new Intent(getApplicationContext(), WifiAudioService.class);
                intent.putExtra("resultData", resultData);
                intent.putExtra("resultCode", currentResultCode);
                // Any Exception thrown while starting the service is shown as a not-supported
                // toast instead of ending the screen.
                startForegroundService(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.share_error_not_support), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBound) {
            unbindService(conn);
            // The service may end with its binding, so the next screen binds again
            audioControl = null;
        }
    }

}
