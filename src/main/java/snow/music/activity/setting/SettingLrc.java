/*
 * Settings screen for lyrics: a switch to show lyrics, a switch to allow online lyrics inside a
 * panel that is hidden while lyrics are off, and a spinner that picks the online search source,
 * file name or tags. Each control takes its starting state from SharedUtil and writes changes back
 * under is_lrc, is_lrc_online and lrc_online_search_source_playing.
 */
package snow.music.activity.setting;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import snow.music.R;
import snow.player.util.SharedUtil;

public class SettingLrc extends SettingActivity
{
	private LinearLayout LL_lrcPlayer;
	private SwitchCompat swLrc;
	private SwitchCompat swLrcOnline;
	private Spinner s_lrc_online_search_etymology;
	private int search_source;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_lrc);

		// 查找控件
		LL_lrcPlayer = findViewById(R.id.LL_lrcPlayer);
		swLrc = findViewById(R.id.swLrc);
		swLrcOnline = findViewById(R.id.swLrcOnline);
		s_lrc_online_search_etymology = findViewById(R.id.s_lrc_online_search_etymology);

		getIsLrc();

		initSearchSource();

	}

	private void initSearchSource(){

		String[] strings = {getString(R.string.file_name),getString(R.string.tags)};

		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		for(int i =0; i<strings.length; i++){
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("textview",strings[i] );
			list.add(map);
		}
		// Each row binds its text under textview and an optional check icon under checked; no row
		// has checked until it is selected.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,list , R.layout.item_setting_tts_play_type, new String[]{
				"textview","checked"}, new int[]{R.id.textview,R.id.checked});

		search_source = SharedUtil.getInt(getBaseContext(), "lrc_online_search_source_playing", SharedUtil.LRC_ONLINE_SEARCH_SOURCE_PLAYING_DEFAULT);

		// A stored index past the two options, e.g. 2, falls back to the first option.
		if (search_source > strings.length - 1) search_source = 0;

		s_lrc_online_search_etymology.setAdapter(simpleAdapter);
		s_lrc_online_search_etymology.setSelection(search_source);

		// 设置下拉框背景
		s_lrc_online_search_etymology.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
		// The drop-down width is in pixels.
		s_lrc_online_search_etymology.setDropDownWidth(600);


		// 改变背景颜色
		int i = Color.parseColor("#999999");
		// Tints the spinner background grey.
		s_lrc_online_search_etymology.getBackground().setColorFilter(i, PorterDuff.Mode.SRC_ATOP);


		// 监听歌词搜索来源下拉框事件
		s_lrc_online_search_etymology.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				try
				{
					SharedUtil.putInt(getBaseContext(), "lrc_online_search_source_playing", position);
				}catch (Exception ignored){
				}

				// Moves the check icon: it is added to the chosen row and cleared from the
				// previous row unless the same row was picked again.
				list.get(position).put("checked", R.drawable.ic_checkbox_checked);

				if(position != search_source){
					list.get(search_source).remove("checked");
				}

				search_source = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}

		});


	}

	// 获取 是否显示歌词
	private void getIsLrc(){
		// 是否显示歌词
		boolean isLrc = SharedUtil.getBoolean(getBaseContext(),"is_lrc",true);
		// Starting states are set before any listener is attached, so loading them writes nothing
		// back.
		if (isLrc){
			swLrc.setChecked(true);

			// 是否允许在线歌词
			boolean isLrc_Online = SharedUtil.getBoolean(getBaseContext(),"is_lrc_online",false);
			if (isLrc_Online){
				swLrcOnline.setChecked(true);
			}else {
				swLrcOnline.setChecked(false);
			}

		}else {
			LL_lrcPlayer.setVisibility(View.GONE);
			swLrc.setChecked(false);
		}

		swLrcOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
			try
			{
				SharedUtil.putBoolean(getBaseContext(), "is_lrc_online", isChecked);
			}catch (Exception ignored){
			}
		});

		swLrc.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked){
				boolean isLrc_Online = SharedUtil.getBoolean(getBaseContext(),"is_lrc_online",false);
				if (isLrc_Online){
					swLrcOnline.setChecked(true);
				}else {
					swLrcOnline.setChecked(false);
					// Reached only when online lyrics are off; since isChecked is true here, this
					// re-enables the online switch.
					swLrcOnline.setEnabled(isChecked);
				}

				// The panel slides in when lyrics are switched on and is hidden without animation
				// when they are switched off.
				LL_lrcPlayer.setAnimation(AnimationUtils.makeInAnimation(this,true));
				LL_lrcPlayer.setVisibility(View.VISIBLE);
			}else {
				LL_lrcPlayer.setVisibility(View.GONE);
			}
			try
			{
				SharedUtil.putBoolean(getBaseContext(), "is_lrc", isChecked);
			}catch (Exception ignored){
			}
		});
	}
}
