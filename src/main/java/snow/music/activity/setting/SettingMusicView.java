/*
 * Shows and stores music-view preferences: seven switches and two image spinners, each read from
 * and written back to the shared preferences file named by SharedUtil.SPF_NAME. onCreate picks a
 * landscape or portrait layout and binds the switches through the getIs helpers. It then builds
 * the two spinner lists from map fields that stay reachable afterwards. Each spinner listener
 * saves the picked position and puts a checkbox drawable under "checked" in the picked entry's
 * map. When the pick differs from the stored one, it removes that key from the previous entry's
 * map before updating show_style or full_screen_style. Some switches write through the shared
 * editor edit, others through SharedUtil.
 */
package snow.music.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import snow.music.R;
import snow.music.dialog.MessageDialog;
import snow.music.service.AppPlayerService;
import snow.player.util.SharedUtil;

public class SettingMusicView extends AppCompatActivity {
    /**
     * Each switch is set from its stored value before its listener is attached, so that first
     * setChecked does not write the preference back.
     */
    private SwitchCompat swIsScreen, swIsFullScreen, swIsBlack, swIsGlobal, swIsOutControl, swIsWidgetVisualize,swIsBrightness;
    private SharedPreferences spf;
    /**
     * Boolean mirrors of the switch states, set by the switch listeners just before saving;
     * isGlobal and isOutControl stay null until their switch is toggled.
     */
    private Boolean isScreen = false;
    private Boolean isFullScreen = false;
    private Boolean isBlack = false;
    private Boolean isGlobal;
    private Boolean isOutControl;
    /**
     * The checked fields hold the position the mark helpers read; show_style and full_screen_style
     * hold the last stored position, which remove and removeFull use to find the entry to unmark.
     */
    private int checkedFullScreenStyle;
    private int checkedStyle;
    private int show_style;
    private int full_screen_style;
    /**
     * Row maps for the ten-entry style list; they are fields so getChecked and remove can change
     * an entry's "checked" key after the adapter already holds the maps.
     */
    HashMap<String, Object> map1;
    HashMap<String, Object> map2;
    HashMap<String, Object> map3;
    HashMap<String, Object> map4;
    HashMap<String, Object> map5;
    HashMap<String, Object> map6;
    HashMap<String, Object> map7;
    HashMap<String, Object> map8;
    HashMap<String, Object> map9;
    HashMap<String, Object> map10;
    /**
     * Row maps for the three-entry full-screen list, changed later by getCheckedFullScreen and
     * removeFull.
     */
    HashMap<String, Object> mapFull1;
    HashMap<String, Object> mapFull2;
    HashMap<String, Object> mapFull3;
    private Spinner spinnerStyle = null;
    private Spinner spinnerFullScreen = null;
    /**
     * One editor shared by both spinner listeners and four of the switch listeners; each listener
     * calls apply after its put.
     */
    private SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int orientation = mConfiguration.orientation; //获取屏幕方向

        // Both layouts must hold every view id looked up below, or findViewById returns null and
        // the later calls on that view throw.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_setting_music_view_horizontal);
        } else {
            setContentView(R.layout.activity_setting_music_view);
        }
        swIsScreen = findViewById(R.id.swIsScreen);
        swIsFullScreen = findViewById(R.id.swFullScreen);
        swIsBlack = findViewById(R.id.swIsBlack);
        swIsGlobal = findViewById(R.id.swIsGlobal);
        swIsOutControl = findViewById(R.id.swIsOutControl);
        swIsWidgetVisualize = findViewById(R.id.swIsWidgetVisualize);
        swIsBrightness=findViewById(R.id.swIsBrightness);

        // The maps must exist before getListData and getListFullScreenData fill them.
        map1 = new HashMap<>();
        map2 = new HashMap<>();
        map3 = new HashMap<>();
        map4 = new HashMap<>();
        map5 = new HashMap<>();
        map6 = new HashMap<>();
        map7 = new HashMap<>();
        map8 = new HashMap<>();
        map9 = new HashMap<>();
        map10 = new HashMap<>();
        mapFull1 = new HashMap<>();
        mapFull2 = new HashMap<>();
        mapFull3 = new HashMap<>();

        // spf and edit must be set before the getIs helpers run, since most of them read spf and
        // their listeners use edit.
        spf = getSharedPreferences(SharedUtil.SPF_NAME, MODE_PRIVATE);
        edit = spf.edit();

        getIsScreen();
        getIsFullScreen();
        getIsBlack();
        getIsGlobal();
        getIsOutControl();
        getIsWidgetVisualize();
        getIsBrightness();

        // Both styles default to 0, the first entry, when nothing has been stored.
        show_style = spf.getInt("show_style",0);
        full_screen_style = spf.getInt("full_screen_style",0);
        spinnerStyle = findViewById(R.id.s_degree);
        spinnerFullScreen = findViewById(R.id.s_full_screen);
        // Each row binds the "imageview", "textview" and "checked" keys, in that order, to the
        // three view ids of the row layout.
        SimpleAdapter adapter = new SimpleAdapter(this,getListData(),R.layout.activity_setting_list_musicview,
                new String[]{"imageview","textview","checked"},
                new int[]{R.id.imageview,R.id.textview,R.id.checked});
        SimpleAdapter adapterFullScreen = new SimpleAdapter(this,getListFullScreenData(),R.layout.activity_setting_list_full_screen,
                new String[]{"imageview","textview","checked"},
                new int[]{R.id.imageview_full_screen,R.id.textview_full_screen,R.id.checked_full_screen});

        spinnerStyle.setAdapter(adapter);
        // Shows the stored style as the current pick.
        spinnerStyle.setSelection(show_style);
        spinnerStyle.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        // The drop-down width is given in pixels, so it does not scale with screen density.
        spinnerStyle.setDropDownWidth(850);


        // Only the style spinner's background is tinted; the full-screen spinner keeps its default
        // look.
        int mColor = Color.parseColor("#999999");

        Drawable drawable = spinnerStyle.getBackground();
        //设置颜色过滤，SRC_ATOP表示颜色混合的方式，可以去查看官方API文档
        drawable.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);

          spinnerStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The new position is put here but only applied at the end of the callback.
                    edit.putInt("show_style",position);
                }catch (Exception e){
                }

                // getChecked reads checkedStyle, so this field carries the position for the
                // style spinner.
                checkedStyle = position;
                getChecked();

                // Only a changed pick unmarks the old entry; with show_style 2 and a pick of 5,
                // map6 gets the mark, map3 loses it, and show_style becomes 5, while picking 2
                // again keeps map3 marked.
                if (position!=show_style){
                    remove();
                }
                show_style = position;
                edit.apply();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerFullScreen.setAdapter(adapterFullScreen);
        spinnerFullScreen.setSelection(full_screen_style);

        spinnerFullScreen.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        spinnerFullScreen.setDropDownWidth(850);
        spinnerFullScreen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    edit.putInt("full_screen_style",position);
                }catch (Exception e){
                }

                // getCheckedFullScreen reads checkedFullScreenStyle, so this field carries the
                // position for the full-screen spinner.
                checkedFullScreenStyle = position;
                getCheckedFullScreen();

                // As with the style spinner: picking 1 while full_screen_style is 0 marks
                // mapFull2, clears mapFull1, then stores 1.
                if (position!=full_screen_style){
                    removeFull();
                }
                full_screen_style = position;
                edit.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getIsBrightness() {
        // Stored through SharedUtil rather than edit; the default is off.
        swIsBrightness.setChecked(SharedUtil.getBoolean(SettingMusicView.this, "is_screen_brightness_spectrum", false));
        swIsBrightness.setOnCheckedChangeListener((compoundButton, b) ->
                SharedUtil.putBoolean(SettingMusicView.this,"is_screen_brightness_spectrum",b));

    }

    private void getIsWidgetVisualize() {
        swIsWidgetVisualize.setChecked(SharedUtil.getBoolean(SettingMusicView.this,"is_widget_visualize" ,false));
        swIsWidgetVisualize.setOnCheckedChangeListener((compoundButton, b) -> {
            try {
                // Turning it on asks first, and the dialog cannot be dismissed without a button;
                // cancel turns the switch back off, confirm stores true and broadcasts a "play"
                // action carrying the service's current play state.
                if (b) {
                    MessageDialog dialog = new MessageDialog.Builder(SettingMusicView.this)
                            .setTitle(R.string.warning)
                            .setMessage(getString(R.string.setting_widget_visualize_warning))
                            .setNegativeButtonClickListener((dialog1, which) -> {
                                // Because the listener is attached, this setChecked(false) runs
                                // the listener again with b false, so the else branch below also
                                // stores false and sends the broadcast.
                                swIsWidgetVisualize.setChecked(false);
                                SharedUtil.putBoolean(SettingMusicView.this ,"is_widget_visualize" ,false);
                            })
                            .setPositiveButtonClickListener((dialog1, which) -> {
                                SharedUtil.putBoolean(SettingMusicView.this ,"is_widget_visualize" ,true);
                                Intent intent1 = new Intent();
                                intent1.putExtra("isPlay", AppPlayerService.isPlay);
                                intent1.setAction("play");
                                sendBroadcast(intent1);
                            })
                            .setPositiveTextColor(Color.RED)
                            .build();
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "widgetVisualizeWarning");
                }else{
                    // Turning off stores the value at once and sends the same "play" broadcast
                    // with the current isPlay value.
                    SharedUtil.putBoolean(SettingMusicView.this ,"is_widget_visualize" ,b);
                    Intent intent1 = new Intent();
                    intent1.putExtra("isPlay", AppPlayerService.isPlay);
                    intent1.setAction("play");
                    sendBroadcast(intent1);
                }
            }catch (Exception e){

            }
        });
    }

    /**
     * This builds ten entries, the map1 to map10 fields, whose "checked" value getChecked and
     * remove change. The labels are 1-based; for example,
     * position 0 shows the music_list_view text followed by "1".
     */
    public List<Map<String,Object>>getListData(){
        List<Map<String,Object>>list=new ArrayList<>();
        int[] imageview={
                R.drawable.ic_setting_listview_03,
                R.drawable.ic_setting_listview_01,
                R.drawable.ic_setting_listview_0,
                R.drawable.ic_setting_listview_1,
                R.drawable.ic_setting_listview_2,
                R.drawable.ic_setting_listview_3,
                R.drawable.ic_setting_listview_4,
                R.drawable.ic_setting_listview_5,
                R.drawable.ic_setting_listview_02,
                R.drawable.ic_setting_listview_6,
        };
        // The loop count comes from the image array, so it must not exceed the ten map fields or
        // get(i) throws.
        for (int i=0;i<imageview.length;i++){
            // Picks the i-th field map, so list entry i is the very object that getChecked and
            // remove later change.
            HashMap<String,Object>map=Arrays.asList(map1,map2,map3,map4,map5,map6,map7,map8,map9,map10).get(i);
            map.put("imageview",imageview[i]);
            map.put("textview",getString(R.string.music_list_view)+(i+1));
            list.add(map);
        }
        return list;
    }

    public List<Map<String,Object>>getListFullScreenData(){
        List<Map<String,Object>>list=new ArrayList<>();
        // Unlike the numbered style labels, each full-screen entry takes its own string.
        mapFull1.put("imageview",R.drawable.ic_full_screen_1);
        mapFull1.put("textview",getString(R.string.music_list_full_1));
        list.add(mapFull1);

        mapFull2.put("imageview",R.drawable.ic_full_screen_2);
        mapFull2.put("textview",getString(R.string.music_list_full_2));
        list.add(mapFull2);

        mapFull3.put("imageview",R.drawable.ic_full_screen_3);
        mapFull3.put("textview",getString(R.string.music_list_full_3));
        list.add(mapFull3);

        return list;
    }

    /**
     * Positions 0 to 9 each set the mark of their entry in the ten-entry list.
     */
    private void getChecked() {
        // Values outside 0 to 9 match no case and leave every map unchanged.
        switch (checkedStyle) {
            case 0:
                map1.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 1:
                map2.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 2:
                map3.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 3:
                map4.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 4:
                map5.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 5:
                map6.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 6:
                map7.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 7:
                map8.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 8:
                map9.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 9:
                map10.put("checked", R.drawable.ic_checkbox_checked);
                break;
        }
    }

    /**
     * Positions 0 to 2 mark mapFull1 to mapFull3; any other value changes nothing.
     */
    private void getCheckedFullScreen() {
        switch (checkedFullScreenStyle) {
            case 0:
                mapFull1.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 1:
                mapFull2.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 2:
                mapFull3.put("checked", R.drawable.ic_checkbox_checked);
                break;
        }
    }

    /**
     * Reads show_style, which still holds the previous pick when called from the listener, since
     * the field is updated only after this call.
     */
    private void remove(){
        switch (show_style){
            case 0:
                map1.remove("checked");
                break;
            case 1:
                map2.remove("checked");
                break;
            case 2:
                map3.remove("checked");
                break;
            case 3:
                map4.remove("checked");
                break;
            case 4:
                map5.remove("checked");
                break;
            case 5:
                map6.remove("checked");
                break;
            case 6:
                map7.remove("checked");
                break;
            case 7:
                map8.remove("checked");
                break;
            case 8:
                map9.remove("checked");
                break;
            case 9:
                map10.remove("checked");
                break;
        }
    }

    /**
     * Likewise reads full_screen_style before the listener overwrites it, so the previous entry is
     * the one cleared.
     */
    private void removeFull(){
        switch (full_screen_style){
            case 0:
                mapFull1.remove("checked");
                break;
            case 1:
                mapFull2.remove("checked");
                break;
            case 2:
                mapFull3.remove("checked");
                break;
        }
    }


    private void getIsOutControl() {
        boolean getIsOutControl = spf.getBoolean("isOutControl", false);

        if (getIsOutControl) {
            swIsOutControl.setChecked(true);
        } else {
            // 没有存过或取出来的数据不是true，那么就视为false
            swIsOutControl.setChecked(false);
        }

        // Each toggle stores the new value through the shared editor under "isOutControl".
        swIsOutControl.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // true 说明这个switch控件是被选中状态（开）
                isOutControl = true;
            } else {
                isOutControl = false;
            }
            try {
                edit.putBoolean("isOutControl", isOutControl);
            }catch (Exception e){
            }
            edit.apply();
        });
    }



    private void getIsGlobal() {
        // Unlike the out-control switch, this key defaults to true, so the switch starts on until
        // turned off.
        boolean getIsGlobal = spf.getBoolean(SharedUtil.IS_GLOBAL, true);
        swIsGlobal.setChecked(getIsGlobal);

        swIsGlobal.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // true 说明这个switch控件是被选中状态（开）
                isGlobal = true;
            } else {
                isGlobal = false;
            }
            try {
                edit.putBoolean(SharedUtil.IS_GLOBAL, isGlobal);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    private void getIsBlack() {
        // Defaults to on when nothing is stored.
        boolean getIsBlack = spf.getBoolean("isBlack", true);

        if (getIsBlack) {
            swIsBlack.setChecked(true);
        } else {
            swIsBlack.setChecked(false);
        }

        swIsBlack.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // true 说明这个switch控件是被选中状态（开）
                isBlack = true;
            } else {
                isBlack = false;
            }
            try {
                edit.putBoolean("isBlack", isBlack);
            } catch (Exception e) {
            }

            edit.apply();
        });
    }

    private void getIsFullScreen() { //得到是否全屏背景
        // Defaults to on when nothing is stored.
        boolean getIsFullScreen = spf.getBoolean("isFullScreen", true);

        if (getIsFullScreen) {
            swIsFullScreen.setChecked(true);
        } else {
            swIsFullScreen.setChecked(false);
        }

        swIsFullScreen.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // true 说明这个switch控件是被选中状态（开）
                isFullScreen = true;
            } else {
                isFullScreen = false;
            }
            try {
                edit.putBoolean("isFullScreen", isFullScreen);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    private void getIsScreen() { //得到是否屏幕常亮

        // Defaults to off when nothing is stored.
        boolean getIsScreen = spf.getBoolean("isScreen", false);

        if (getIsScreen) {
            swIsScreen.setChecked(true);
        } else {
            // 没有存过或取出来的数据不是true，那么就视为false
            swIsScreen.setChecked(false);
        }

        swIsScreen.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // true 说明这个switch控件是被选中状态（开）
                isScreen = true;
                // Each toggle shows a short toast naming the new state before saving it.
                Toast.makeText(this, getString(R.string.toast_keep_screen_on), Toast.LENGTH_SHORT).show();
            } else {
                isScreen = false;
                Toast.makeText(this, getString(R.string.toast_cancel_keep_screen_on), Toast.LENGTH_SHORT).show();
            }
            try {
                edit.putBoolean("isScreen", isScreen);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    /**
     * Takes a View so a layout can name it as a click handler; it only closes this screen.
     */
    public void finishView(View view) {
        finish();
    }
}
