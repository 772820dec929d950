/*
 * Shows a flash sensitivity percentage on a seek bar and saves it to the song preferences on each
 * change, both as the raw progress and as a derived flashAgile value that falls as the percentage
 * rises.
 */
package snow.music.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import snow.music.R;

public class SettingFlash extends AppCompatActivity
{
	private SeekBar sb_flash_sensitivity;
	private TextView tvNow_sensitivity;
	private SharedPreferences.Editor edit;
	private SharedPreferences spf;
	private int nowSensitivity_progress;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_flash);
		spf = getSharedPreferences("song",MODE_PRIVATE);
		edit = spf.edit();

		sb_flash_sensitivity = findViewById(R.id.sb_flash_sensitivity);
		tvNow_sensitivity = findViewById(R.id.tvNow_sensitivity);

		// SeekBar 动态事件
		setSeekBar();
	}

	// SeekBar 动态事件
	private void setSeekBar(){
		sb_flash_sensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				//灵敏度
				float distanceValue;
				// Each progress step counts 0.16; e.g. progress 80 gives 1280 / 100 = 12.8, so
				// flashAgile below is stored as 16 - 12.8 = 3.2.
				distanceValue = (float) Math.round(progress * 16)  / 100 ;
				// Locale.ROOT keeps a dot as the decimal separator, so Float.parseFloat can read
				// the formatted text.
				DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
				String distanceString = decimalFormat.format(distanceValue);
				tvNow_sensitivity.setText(progress + "%");
				edit.putFloat("flashAgile",16 - Float.parseFloat(distanceString));
				edit.putInt("flashAgile_progress",progress);
				edit.apply();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		// This is set after the listener is attached, so a changed progress also rewrites both
		// stored values; 80 is the default.
		sb_flash_sensitivity.setProgress(spf.getInt("flashAgile_progress",80));
	}

	// 恢复缺省值
	public void restore(View v){
		sb_flash_sensitivity.setProgress(80);
	}

	// 完成
	public void finishSelf(View view)
	{
		finish();
	}

}
