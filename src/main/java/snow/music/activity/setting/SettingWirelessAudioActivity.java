/*
 * Shows one switch bound to a stored boolean setting: on create it reads the saved value through
 * SharedUtil, falling back to its default, and checks the switch; each toggle then writes the new
 * value back right away.
 */
package snow.music.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import snow.music.R;
import snow.player.util.SharedUtil;

public class SettingWirelessAudioActivity extends AppCompatActivity {
    SwitchCompat swIsSelfStart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_wireless_audio);
        swIsSelfStart=findViewById(R.id.swIsSelfStart);
        initIsSelfStart();
    }
    private void initIsSelfStart() {
        boolean isSelfStart = SharedUtil.getBoolean(getApplicationContext(), SharedUtil.IS_WIFI_AUDIO_SELF_START, SharedUtil.IS_WIFI_AUDIO_SELF_START_DEFAULT);
        swIsSelfStart.setChecked(isSelfStart);
        // Attached after setChecked, so the initial state is not written back; a failed write is
        // ignored and the switch keeps its new position.
        swIsSelfStart.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                SharedUtil.putBoolean(getApplicationContext(), SharedUtil.IS_WIFI_AUDIO_SELF_START, isChecked);
            } catch (Exception e) {
            }
        });
    }
    public void finishView(View view) {
        finish();
    }
}
