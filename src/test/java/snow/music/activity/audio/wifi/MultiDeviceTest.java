package snow.music.activity.audio.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

import snow.music.Host;
import snow.music.R;
import snow.music.Start;
import snow.music.service.AppPlayerService;
import snow.music.service.MultipleDeviceMusicService;
import snow.player.PlayerClient;
import snow.player.util.SharedUtil;

/**
 * Two devices in one run, on 127.0.0.1: the server plays, the client follows. Each side has its own
 * MultipleDeviceMusicService, as each device would.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiDeviceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    private MultipleDeviceMusicService serverService;
    private MultipleDeviceMusicService clientService;
    private MultiDeviceServerActivity server;
    private MultiDeviceClientActivity client;
    private int port;

    @Before
    public void setUp() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Host.wifiOnLoopback();
        Host.scanLocalMusic();
        port = freePort();
        SharedUtil.putInt(application, "web_port_multiple_device_music_service", port);
        SharedUtil.putInt(application, "web_port_multiple_device_music_http", freePort());
        serverService = Host.startService(MultipleDeviceMusicService.class);

        // the launcher's wireless-audio button
        android.app.Activity launcher = Robolectric.buildActivity(Class.forName(Start.launchIntent(application)
                .getComponent().getClassName()).asSubclass(android.app.Activity.class)).setup().get();
        launcher.findViewById(R.id.wifiAudio).performClick();
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(MultiDeviceServerActivity.class.getName(), opened.getComponent().getClassName());
        server = Robolectric.buildActivity(MultiDeviceServerActivity.class, opened).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        MultiDeviceServerActivity.isSavingControl.cancelNotice();
        if (MultiDeviceClientActivity.isSavingControl != null) {
            MultiDeviceClientActivity.isSavingControl.closeConnectionAudio();
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets the sockets' threads and the main looper work for a while
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void connectClient() throws Exception {
        // the second device: its own service, bound by its client screen
        clientService = Robolectric.buildService(MultipleDeviceMusicService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, MultipleDeviceMusicService.class),
                clientService.onBind(new Intent(application, MultipleDeviceMusicService.class)));
        SharedUtil.putString(application, "web_client_ip_address_multiple_device", "127.0.0.1");
        SharedUtil.putInt(application, "web_client_port_multiple_device", port);
        client = Robolectric.buildActivity(MultiDeviceClientActivity.class).setup().get();
        idle();
        client.findViewById(R.id.bt_client_connect).performClick();
        settle(2);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theServerScreenStartsTheServiceAndShowsItsAddressAndQrCode() throws Exception {
        ((SwitchCompat) server.findViewById(R.id.sw_wifi_audio)).setChecked(true);
        idle();
        assertTrue(MultipleDeviceMusicService.is_service);
        assertTrue(text(server, R.id.tv_ip).contains("127.0.0.1"));
        assertTrue(text(server, R.id.tv_post).contains(String.valueOf(port)));
        Bitmap qr = ((BitmapDrawable) ((ImageView) server.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("127.0.0.1:" + port, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }
}
