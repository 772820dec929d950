package snow.music.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snow.music.R;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private SharedPreferences song() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("song", Context.MODE_PRIVATE);
    }

    @Test
    public void sensitivitySeekBarStoresItsValueAndRestoreGoesBackToDefault() {
        SettingFlash activity = Robolectric.setupActivity(SettingFlash.class);
        SeekBar seekBar = activity.findViewById(R.id.sb_flash_sensitivity);
        assertEquals(80, seekBar.getProgress());

        seekBar.setProgress(50);
        assertEquals("50%", ((TextView) activity.findViewById(R.id.tvNow_sensitivity)).getText().toString());
        assertEquals(50, song().getInt("flashAgile_progress", -1));
        assertEquals(8f, song().getFloat("flashAgile", -1f), 0.001f);

        activity.restore(null);
        assertEquals(80, song().getInt("flashAgile_progress", -1));
    }

    @Test
    public void wirelessAudioSwitchWritesTheSelfStartFlag() {
        SettingWirelessAudioActivity activity = Robolectric.setupActivity(SettingWirelessAudioActivity.class);
        SwitchCompat swIsSelfStart = activity.findViewById(R.id.swIsSelfStart);
        Context context = activity.getApplicationContext();
        boolean before = swIsSelfStart.isChecked();

        swIsSelfStart.performClick();

        assertEquals(!before, SharedUtil.getBoolean(context, SharedUtil.IS_WIFI_AUDIO_SELF_START, before));
        activity.finishView(null);
        assertTrue(activity.isFinishing());
        SwitchCompat reopened = Robolectric.setupActivity(SettingWirelessAudioActivity.class)
                .findViewById(R.id.swIsSelfStart);
        assertEquals(!before, reopened.isChecked());
    }
}
