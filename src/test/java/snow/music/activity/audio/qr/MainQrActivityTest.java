package snow.music.activity.audio.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snow.music.Host;

@RunWith(RobolectricTestRunner.class)
public class MainQrActivityTest {

    @Test
    public void aScannedCodeReturnsItsText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainQrActivity activity = Robolectric.buildActivity(MainQrActivity.class).setup().get();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();

        activity.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertTrue(!activity.isFinishing());
        activity.onPreviewFrame(Host.cameraFrame("127.0.0.1:1234", size.width, size.height), camera);
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        assertEquals("127.0.0.1:1234", shadowOf(activity).getResultIntent().getStringExtra("connect_wifi_audio_data"));
    }
}
