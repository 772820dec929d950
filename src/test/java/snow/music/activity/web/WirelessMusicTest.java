package snow.music.activity.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.nio.file.Files;

import snow.music.Host;
import snow.music.R;
import snow.music.bean.WirelessMusicBean;
import snow.music.service.WirelessMusicService;
import snow.music.store.Music;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class WirelessMusicTest {
    private static final String ADDRESS = "http://127.0.0.1:8781";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theServerScreenSharesTheLocalMusicUntilItsSwitchIsOff() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.scanLocalMusic();
        Host.wifiOnLoopback();
        Host.startService(WirelessMusicService.class);
        SharedUtil.putInt(RuntimeEnvironment.getApplication(), "web_port", 8781);
        WirelessMusicServerActivity activity = Robolectric.buildActivity(WirelessMusicServerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Link: " + ADDRESS, ((TextView) activity.findViewById(R.id.tv_web_link)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.icon)).getDrawable());
        WirelessMusicBean list = new Gson().fromJson(new String(get(ADDRESS + "/musicList"), "UTF-8"), WirelessMusicBean.class);
        assertEquals(3, list.getMusicList().size());
        Music song = list.getMusicList().get(1);
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), song.getName() + ".mp3").toPath()),
                get(ADDRESS + "/musicFile?" + song.getUri()));

        activity.findViewById(R.id.swIsService).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("State:stopped", ((TextView) activity.findViewById(R.id.tv_web_state)).getText().toString());
        assertThrows(ConnectException.class, () -> get(ADDRESS + "/musicList"));
    }
}
