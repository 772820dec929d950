/*
 * Theme settings screen with a cover style spinner, a player dialog style spinner, a switch for a
 * transparent player background and three rows that choose dark mode. Cover and dialog choices are
 * saved through SharedUtil, and a cover change is also broadcast with the chosen position. The
 * dialog style spinner is enabled only while the transparent background switch is on. Dark mode
 * flows both ways through a SettingViewModel: its night mode value checks a row in a CheckGroup,
 * and checking a row writes the matching mode back.
 */
package snow.music.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import snow.music.R;
import snow.music.service.AppPlayerService;
import snow.music.util.CheckGroup;
import snow.music.util.NightModeUtil;
import snow.music.util.PlayerUtil;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.SharedUtil;

public class SettingTheme extends SettingActivity {
    /**
     * Ids that tie each dark mode row to a CheckGroup item; the observer and the group listener
     * translate between these ids and NightModeUtil modes.
     */
    private static final int DARK_MODE_ID_FOLLOW_SYSTEM = 1;
    private static final int DARK_MODE_ID_OFF = 2;
    private static final int DARK_MODE_ID_ON = 3;

    private Spinner spinnerCover = null;
    private int coverTheme;
    /**
     * Position handed from the cover listener to getChecked.
     */
    private int checkedCover;
    private int dialog_style;
    /**
     * Row maps of the cover spinner, kept as fields so getChecked and remove can edit the rows the
     * adapter shows.
     */
    HashMap<String, Object> mapCover1, mapCover2, mapCover3, mapCover4;
    private View itemFollowSystem;
    private View itemDarkModeOff;
    private View itemDarkModeOn;
    private SwitchCompat swPlayerBg;
    private CheckGroup mCheckGroup;
    private SettingViewModel mSettingViewModel;
    private Spinner s_player_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_theme);
        // The maps must exist before getListData fills them below.
        mapCover1 = new HashMap<>();
        mapCover2 = new HashMap<>();
        mapCover3 = new HashMap<>();
        mapCover4 = new HashMap<>();
        spinnerCover = findViewById(R.id.s_cover);
        // Saved cover position, default 0; selections are written through SharedUtil.putInt under
        // the same key name.
        coverTheme = spf.getInt("coverTheme", 0);
        SimpleAdapter adapter = new SimpleAdapter(this, getListData(),
                R.layout.activity_setting_list_musicview,
                new String[]{"imageview", "textview", "checked",},
                new int[]{R.id.imageview, R.id.textview, R.id.checked,});
        spinnerCover.setAdapter(adapter);
        spinnerCover.setSelection(coverTheme);
        spinnerCover.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        spinnerCover.setDropDownWidth(850);
        spinnerCover.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SharedUtil.putInt(getBaseContext(), "coverTheme", position);
                    // Broadcasts the new position under the "action_up_cover" action, so its
                    // receivers get it in "extra_up_cover_data".
                    Intent intent = new Intent("action_up_cover");
                    intent.putExtra("extra_up_cover_data", position);
                    sendBroadcast(intent);
                } catch (Exception e) {
                }
                checkedCover = position;
                // Mark the new row, then clear the previous one only when it differs; coverTheme
                // still holds the previous position until after remove.
                getChecked();
                if (position != coverTheme) {
                    remove();
                }
                coverTheme = position;
                edit.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Order matters: the view model must exist before initViews observes it, and findViews
        // must run before any method that touches the rows, the switch or the dialog spinner.
        initViewModel();
        findViews();
        initViews();
        addClickListener();
        getIsPlayerBgTransparent();
        initDialogStyle();
    }

    /**
     * Builds the three-row dialog style spinner, restores the saved row and saves each choice,
     * moving the check mark the same way the other spinners do.
     */
    private void initDialogStyle() {
        Context context = getBaseContext();
        final String string1 = getString(R.string.setting_theme_player_dialog_style_1);
        final String string2 = getString(R.string.setting_theme_player_dialog_style_2);
        final String string3 = getString(R.string.setting_theme_player_dialog_style_3);
        String[] strings = {string1, string2, string3};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("textview", strings[i]);
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.item_setting_tts_play_type,
                new String[]{"textview", "checked",},
                new int[]{R.id.textview, R.id.checked,});
        dialog_style = SharedUtil.getInt(context, "player_dialog_style", SharedUtil.PLAYER_DIALOG_STYLE_DEFAULT);
        // A saved value past the last row, such as 5, falls back to row 0.
        if (dialog_style > strings.length - 1) dialog_style = 0;
        s_player_dialog.setAdapter(adapter);
        s_player_dialog.setSelection(dialog_style);
        s_player_dialog.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_player_dialog.setDropDownWidth(600);
        int color = Color.parseColor("#999999");
        s_player_dialog.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        s_player_dialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SharedUtil.putInt(getBaseContext(), "player_dialog_style", position);
                } catch (Exception e) {
                }
                // Move the check icon from the previous row to the new one.
                list.get(position).put("checked", R.drawable.ic_checkbox_checked);
                if (position != dialog_style) {
                    list.get(dialog_style).remove("checked");
                }
                dialog_style = position;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Restores the transparent background switch, on by default, and keeps the dialog style
     * spinner enabled only while it is on; each toggle is saved.
     */
    private void getIsPlayerBgTransparent() {
        boolean is_player_bg_transparent = SharedUtil.getBoolean(getBaseContext(), "is_player_bg_transparent", true);
        if (!is_player_bg_transparent)
            s_player_dialog.setEnabled(false);
        swPlayerBg.setChecked(is_player_bg_transparent);
        swPlayerBg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            s_player_dialog.setEnabled(isChecked);
            SharedUtil.putBoolean(getBaseContext(), "is_player_bg_transparent", isChecked);
        });
    }

    /**
     * Both view models come from this activity's provider; the player view model is connected to
     * AppPlayerService before SettingViewModel receives it.
     */
    private void initViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);

        PlayerViewModel mPlayerViewModel = provider.get(PlayerViewModel.class);
        PlayerUtil.initPlayerViewModel(this, mPlayerViewModel, AppPlayerService.class);
        mSettingViewModel = provider.get(SettingViewModel.class);
        mSettingViewModel.init(mPlayerViewModel);
    }

    private void findViews() {
        itemFollowSystem = findViewById(R.id.itemFollowSystem);
        itemDarkModeOff = findViewById(R.id.itemDarkModeOff);
        itemDarkModeOn = findViewById(R.id.itemDarkModeOn);
        swPlayerBg = findViewById(R.id.swPlayerBg);
        s_player_dialog = findViewById(R.id.s_player_dialog);
    }

    /**
     * Registers one DarkModeItem for each row in the CheckGroup, then mirrors every night mode
     * value from the view model into the group by its row id.
     */
    private void initViews() {
        mCheckGroup = new CheckGroup();
        DarkModeItem itemNightFollowSystem = new DarkModeItem(DARK_MODE_ID_FOLLOW_SYSTEM,
                itemFollowSystem);
        DarkModeItem itemNightOff = new DarkModeItem(DARK_MODE_ID_OFF, itemDarkModeOff);
        DarkModeItem itemNightOn = new DarkModeItem(DARK_MODE_ID_ON, itemDarkModeOn);
        mCheckGroup.addItem(itemNightFollowSystem);
        mCheckGroup.addItem(itemNightOff);
        mCheckGroup.addItem(itemNightOn);

        mSettingViewModel.getNightMode().observe(this, mode -> {
            switch (mode) {
                case NIGHT_FOLLOW_SYSTEM:
                    mCheckGroup.setChecked(DARK_MODE_ID_FOLLOW_SYSTEM);
                    break;
                case NIGHT_NO:
                    mCheckGroup.setChecked(DARK_MODE_ID_OFF);
                    break;
                case NIGHT_YES:
                    mCheckGroup.setChecked(DARK_MODE_ID_ON);
                    break;
            }
        });
    }

    /**
     * Row clicks only change the group; the group's change listener is what writes the chosen mode
     * to the view model.
     */
    private void addClickListener() {
        itemFollowSystem.setOnClickListener(v -> mCheckGroup.setChecked(DARK_MODE_ID_FOLLOW_SYSTEM));
        itemDarkModeOff.setOnClickListener(v -> mCheckGroup.setChecked(DARK_MODE_ID_OFF));
        itemDarkModeOn.setOnClickListener(v -> mCheckGroup.setChecked(DARK_MODE_ID_ON));
        mCheckGroup.setOnCheckedItemChangeListener(checkedItemId -> {
            switch (checkedItemId) {
                case DARK_MODE_ID_FOLLOW_SYSTEM:
                    mSettingViewModel.setNightMode(NightModeUtil.Mode.NIGHT_FOLLOW_SYSTEM);
                    break;
                case DARK_MODE_ID_OFF:
                    mSettingViewModel.setNightMode(NightModeUtil.Mode.NIGHT_NO);
                    break;
                case DARK_MODE_ID_ON:
                    mSettingViewModel.setNightMode(NightModeUtil.Mode.NIGHT_YES);
                    break;
            }
        });
    }

    /**
     * Fills the four cover maps with an image and a label and returns them in spinner order; row 0
     * uses the style_3 text and row 2 uses style_1, so label numbers do not follow position.
     */
    public List<Map<String, Object>> getListData() {
        List<Map<String, Object>> list = new ArrayList<>();
        mapCover1.put("imageview", R.mipmap.ic_setting_cover_style_two);
        mapCover1.put("textview", getString(R.string.setting_theme_cover_style_3));
        list.add(mapCover1);
        mapCover2.put("imageview", R.mipmap.playing_home_icon);
        mapCover2.put("textview", getString(R.string.setting_theme_cover_style_2));
        list.add(mapCover2);
        mapCover3.put("imageview", R.mipmap.ic_album_default_icon_big);
        mapCover3.put("textview", getString(R.string.setting_theme_cover_style_1));
        list.add(mapCover3);
        mapCover4.put("imageview", R.mipmap.ic_play_cover);
        mapCover4.put("textview", getString(R.string.setting_theme_cover_style_4));
        list.add(mapCover4);
        return list;
    }

    /**
     * Adds the check icon to the row at checkedCover; positions outside 0..3 change nothing.
     */
    private void getChecked() {
        switch (checkedCover) {
            case 0:
                mapCover1.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 1:
                mapCover2.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 2:
                mapCover3.put("checked", R.drawable.ic_checkbox_checked);
                break;
            case 3:
                mapCover4.put("checked", R.drawable.ic_checkbox_checked);
                break;
        }
    }

    /**
     * Clears the check icon from the row at coverTheme, which still holds the previous position
     * when this is called.
     */
    private void remove() {
        switch (coverTheme) {
            case 0:
                mapCover1.remove("checked");
                break;
            case 1:
                mapCover2.remove("checked");
                break;
            case 2:
                mapCover3.remove("checked");
                break;
            case 3:
                mapCover4.remove("checked");
                break;
        }
    }

    /**
     * Check item for one dark mode row; it shows or hides that row's ivChecked icon as the
     * CheckGroup checks or unchecks it.
     */
    private static class DarkModeItem extends CheckGroup.CheckItem {
        private ImageView ivChecked;

        public DarkModeItem(int id, View itemView) {
            super(id);
            ivChecked = itemView.findViewById(R.id.ivChecked);
        }

        @Override
        public void onChecked() {
            ivChecked.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUnchecked() {
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
            ivChecked.setVisibility(View.GONE);
        }
    }
}
