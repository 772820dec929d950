package snow.music.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snow.music.R;
import snow.music.activity.navigation.NavigationActivity;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private SharedPreferences song() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("song", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextScreen(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Taps a button of the message dialog that the screen shows under this tag
    private static void tapDialogButton(SettingActivity activity, String tag, int buttonId) {
        idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void settingButtonOpensSettingsWhoseSwitchesStoreAndRowsOpenTheirScreens() {
        NavigationActivity navigation = Robolectric.setupActivity(NavigationActivity.class);
        navigation.findViewById(R.id.btnSetting).performClick();
        Intent intent = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        activity.findViewById(R.id.swIsShock).performClick();
        activity.findViewById(R.id.swIsView).performClick();
        assertTrue(song().getBoolean(SharedUtil.IS_SHOCK, false));
        assertEquals(false, song().getBoolean("isView", true));

        activity.findViewById(R.id.itemPlayWithOtherApp).performClick();
        tapDialogButton(activity, "PlayWithOtherAppTips", R.id.btnPositive);
        assertTrue(song().getBoolean("play_with_other_app", false));

        activity.themeSet(null);
        assertEquals(SettingTheme.class.getName(), nextScreen(activity));
        activity.backup(null);
        assertEquals(SettingBackup.class.getName(), nextScreen(activity));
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
