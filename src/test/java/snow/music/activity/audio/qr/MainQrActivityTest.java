/*
 * Checks that MainQrActivity, granted the camera permission, stays open after it gets a blank
 * preview frame at the camera's own preview size.
 */
package snow.music.activity.audio.qr;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainQrActivityTest {

    @Test
    public void aFrameWithoutACodeLeavesTheScannerOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainQrActivity activity = Robolectric.buildActivity(MainQrActivity.class).setup().get();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();

        // width * height * 3 / 2 bytes is the size of an NV21 preview frame; an empty frame holds
        // no code, so the screen must not finish.
        activity.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertFalse(activity.isFinishing());
    }
}
