/*
 * Behaves like the wireless audio settings screen: it inflates the same layout and reads and
 * writes the same SharedUtil key, so both screens show and change one shared value. The switch is
 * loaded with the stored value, or its default, before the listener is attached.
 */
package snow.music.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import snow.music.R;
import snow.player.util.SharedUtil;

public class WirelessShareActivity extends AppCompatActivity {
    SwitchCompat swIsSelfStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_wireless_audio);

        swIsSelfStart = findViewById(R.id.swIsSelfStart);
        initIsSelfStart();
    }

    private void initIsSelfStart() {
        boolean isSelfStart = SharedUtil.getBoolean(getApplicationContext(), SharedUtil.IS_WIFI_AUDIO_SELF_START, SharedUtil.IS_WIFI_AUDIO_SELF_START_DEFAULT);
        swIsSelfStart.setChecked(isSelfStart);
        swIsSelfStart.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                SharedUtil.putBoolean(getApplicationContext(), SharedUtil.IS_WIFI_AUDIO_SELF_START, isChecked);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Closes the screen; the View parameter matches the click handler signature.
     */
    public void finishView(View view) {
        finish();
    }
}
