/*
 * Runs a camera preview on a SurfaceView and tries to read a QR code from every frame. onResume
 * opens the camera when the CAMERA permission is held and asks for it otherwise; a refusal closes
 * the screen. onPause stops the preview and releases the camera, so it is opened again on each
 * resume. The first frame that decodes sets the result and finishes the activity.
 */
package snow.music.activity.audio.qr;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import snow.music.R;

/**
 * Scans a QR code with the camera and returns its text in "connect_wifi_audio_data", with the
 * result code 0 that the callers check.
 */
public class MainQrActivity extends AppCompatActivity implements Camera.PreviewCallback {
    /**
     * Request code for the permission prompt; onRequestPermissionsResult does not check it, since
     * this is the only request the screen makes.
     */
    private static final int REQUEST_CAMERA = 0;
    private SurfaceView surfaceView;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_qr);
        surfaceView = findViewById(R.id.surface);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which a cancelled prompt gives, counts as a refusal and finishes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finish();
        }
    }

    private void openCamera() {
        // Keeps the camera from being opened twice when both the permission result and onResume
        // reach here before an onPause.
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before the preview stops and the camera is released, so no frame
        // arrives for a released camera; nulling the field lets openCamera open it again.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Decodes each preview frame (NV21: its first width*height bytes are the luminance) until one
     * holds a QR code.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // A frame without a readable code throws ReaderException and is dropped, and scanning
            // goes on with the next frame.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(0, new Intent().putExtra("connect_wifi_audio_data", text));
            finish();
        } catch (ReaderException ignored) {
        }
    }
}
