/*
 * Playback settings screen that shows stored options in switches, spinners and seek bars, and
 * writes every change back to the "song" SharedPreferences or to SharedUtil. onCreate looks up the
 * views, then runs each init helper. Each helper sets the control's stored state first and only
 * then attaches its listener, so startup does not fire change handlers. A few settings also act at
 * once: the cross seek bar sets left/right gain on the shared player from
 * AbstractPlayer.mMusicPlayer and mirrors it into PlayerViewModel's static volumes. The earpiece
 * switch reroutes audio through AudioManager and posts or cancels an ongoing notification built by
 * setNotify.
 */
package snow.music.activity.setting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import snow.music.R;
import snow.music.dialog.MessageDialog;
import snow.player.AbstractPlayer;
import snow.player.audio.MusicPlayer;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.SharedUtil;

/**
 * The activity is also the listener owner for every control, so listener state lives in its
 * fields.
 */
public class SettingOtherMusic extends AppCompatActivity {

    private static final String TAG = "SettingOtherMusic";
    /**
     * Holds the last value chosen on the play-error switch just before it is written to
     * "songError_isNextSong".
     */
    private boolean isErrorPlay = true;
    /**
     * Set by setNotify. setHandsetMode uses it to post and cancel notification id 1, so setNotify
     * must run before the earpiece switch can change.
     */
    protected NotificationManager manager;
    Notification notification;

    private SwitchCompat swPlayError;
    private SwitchCompat swRbtMode;

    /**
     * spf and edit are created once in onCreate. Many listeners queue puts on the same editor, so
     * any later apply() also commits whatever other handlers left pending.
     */
    private SharedPreferences spf;
    private SharedPreferences.Editor edit;

    /**
     * Written to "isRbtMode" at the end of setHandsetMode, whichever branch ran.
     */
    private boolean isRbtMode = false;
    private AudioManager audioManager;

    private Spinner s_handset_mode;
    private Spinner s_keep_service_time;
    private Spinner s_dual_speaker_output;
    /**
     * Cached copy of the static player. It can be null if no player existed when the screen
     * opened, and several handlers re-read AbstractPlayer.mMusicPlayer before using it.
     */
    private MusicPlayer mMusicPlayer;
    /**
     * These three hold the currently selected spinner positions. Each selection listener uses them
     * to clear the old row's check mark before overwriting them.
     */
    private int handset_mode;
    private int dual_speaker_output;
    private int keep_service;
    private View itemPlayError;

    private SwitchCompat swPlay3D;
    private boolean is3D;
    private SwitchCompat swCross;
    private boolean isCross;
    private SeekBar sb_cross;
    private SeekBar sb_3d;
    private TextView tv_3d;
    private TextView tv_cross;

    private LinearLayout LL_cross;
    /**
     * Label text of the last cross position, shared between the seek bar's change and stop
     * callbacks and recCross, which persists it as "cross_value".
     */
    private String distanceString;
    private SwitchCompat swStereo;
    private SwitchCompat swStereoHeadset;
    private SwitchCompat swNextSong;
    private boolean isLrcOnline;
    private boolean isLrc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_other_music);
        // Every switch helper below reads and writes through spf/edit, so these must be set before
        // any helper runs.
        spf = getSharedPreferences("song", MODE_PRIVATE);
        edit = spf.edit();
        swPlayError = findViewById(R.id.swPlayError);
        swRbtMode = findViewById(R.id.swRbtMode);
        swPlay3D = findViewById(R.id.swPlay3D);
        swCross = findViewById(R.id.swCross);
        swStereo = findViewById(R.id.swStereo);
        swStereoHeadset = findViewById(R.id.swStereoHeadset);
        swNextSong = findViewById(R.id.swNextSong);
        sb_cross = findViewById(R.id.sb_cross);
        sb_3d = findViewById(R.id.sb_3d);
        tv_3d = findViewById(R.id.tv_3d);
        tv_cross = findViewById(R.id.tv_cross);
        LL_cross = findViewById(R.id.LL_cross);
        s_handset_mode = findViewById(R.id.s_handset_mode);
        s_dual_speaker_output = findViewById(R.id.s_dual_speaker_output);
        s_keep_service_time = findViewById(R.id.s_keep_service_time);
        tv_cross.clearAnimation();
        itemPlayError = findViewById(R.id.itemPlayError);
        // Tapping the whole row toggles the switch, which runs the play-error listener attached
        // later in getErrorIsNextSong.
        itemPlayError.setOnClickListener(v -> {
            swPlayError.toggle();
        });
        mMusicPlayer = AbstractPlayer.mMusicPlayer;


        // getIsRbtMode must run before getIsStereo and setNotify before any user toggle. Each
        // helper sets the checked state before attaching its listener, so none of these calls
        // triggers setHandsetMode with a null notification.
        getErrorIsNextSong();
        getIsRbtMode();
        setNotify();
        getIs3D();
        init3d();
        getIsCross();
        getIsStereo();
        getIsNextSong();
        setSeekBarCross();
        initSpinner();
        initDualSpeakerOutput();
        initKeepService();
    }

    private void init3d() {
        // Math.round(7.0F) is 7, so ratio is 0.7: each percent of the seek bar adds 0.7 to the
        // stored stereo value.
        float ratio = Math.round(7.0F) / 10F;
        sb_3d.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress of 0 is bounced to 1, which re-enters this callback with 1, so 0 is
                // never labelled or stored.
                if (progress == 0) {
                    seekBar.setProgress(1);
                    return;
                }
                tv_3d.setText(progress + "%");
                // Example: progress 50 gives 50 × 0.7 = 35, plus SharedUtil.STEREOS_VALUE_MIN,
                // truncated to int. The raw progress is kept separately so the bar can be
                // restored.
                int value = (int) (progress * ratio + SharedUtil.STEREOS_VALUE_MIN);
                SharedUtil.putInt(getApplicationContext(), "stereos_value", value);
                SharedUtil.putInt(getApplicationContext(), "sb_stereos_progress", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reloaded here because a player may have been created after onCreate cached the
                // field.
                mMusicPlayer = AbstractPlayer.mMusicPlayer;
                if (mMusicPlayer != null) {
                    try {
                        // Seeks to the current position once the drag ends; any exception is
                        // ignored so the drag never crashes the screen.
                        mMusicPlayer.seekTo(mMusicPlayer.getProgress());
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Restoring the saved progress goes through onProgressChanged, which updates the label and
        // writes the same two values back.
        sb_3d.setProgress(SharedUtil.getInt(getBaseContext(), "sb_stereos_progress", SharedUtil.SB_STEREOS_PROGRESS_DEFAULT));
    }

    private void initKeepService() {
        // Five choices. The last is the "0 minutes" entry, which getKeepServiceTime turns into 0
        // and which getChangeTime uses for any stored value it does not recognise.
        final int[] strings = new int[]{
                R.string.sleep_timer_5_minutes,
                R.string.sleep_timer_10_minutes,
                R.string.sleep_timer_30_minutes,
                R.string.sleep_timer_60_minutes,
                R.string.sleep_timer_0_minutes,
        };
        // The maps stay mutable because the selection listener adds and removes the "checked"
        // drawable key on them in place.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("textview", getString(strings[i]));
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(
                this,
                list,
                R.layout.item_setting_tts_play_type,
                new String[]{"textview", "checked"},
                new int[]{R.id.textview, R.id.checked});
        // Converts the stored minute count into a spinner index. For example, 30 gives index 2,
        // and 0 or any unlisted value gives index 4.
        keep_service = getChangeTime(strings.length, SharedUtil.getInt(getBaseContext(), SharedUtil.MAX_IDLE_TIME, SharedUtil.MAX_IDLE_TIME_DEFAULT));
        s_keep_service_time.setAdapter(simpleAdapter);
        s_keep_service_time.setSelection(keep_service);
        s_keep_service_time.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_keep_service_time.setDropDownWidth(600);
        int filterColor = Color.parseColor("#999999");
        s_keep_service_time.getBackground().setColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);
        s_keep_service_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Stores minutes, not the index. Position 4 matches no case and stores 0.
                    SharedUtil.putInt(getBaseContext(), SharedUtil.MAX_IDLE_TIME, getKeepServiceTime(position));
                } catch (Exception e) {
                }
                // Moves the check mark: the new row gets the drawable, and the previous row loses
                // it only if it differs, so reselecting the same row keeps it.
                list.get(position).put("checked", R.drawable.ic_checkbox_checked);
                if (position != keep_service) {
                    list.get(keep_service).remove("checked");
                }
                keep_service = position;
            }

            // Inverse of getChangeTime for indices 0 to 3; any other position yields 0.
            private int getKeepServiceTime(int position) {
                int time = 0;
                switch (position) {
                    case 0:
                        time = 5;
                        break;
                    case 1:
                        time = 10;
                        break;
                    case 2:
                        time = 30;
                        break;
                    case 3:
                        time = 60;
                        break;
                }
                return time;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * stringSize is only used for the fallback, so the catch-all always lands on the last entry of
     * the array passed in.
     */
    private int getChangeTime(int stringSize, int time) {
        int position;
        switch (time) {
            case 5:
                position = 0;
                break;
            case 10:
                position = 1;
                break;
            case 30:
                position = 2;
                break;
            case 60:
                position = 3;
                break;
            default:
                position = stringSize - 1;
                break;
        }
        return position;
    }

    private void initDualSpeakerOutput() {
        final int[] strings = new int[]{
                R.string.alarm,
                R.string.ringtone,
        };
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            // Each label is the stream name followed by the shared "channel" string.
            map.put("textview", getString(strings[i]) + getString(R.string.channel));
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(
                this,
                list,
                R.layout.item_setting_tts_play_type,
                new String[]{"textview", "checked"},
                new int[]{R.id.textview, R.id.checked});
        // Unlike the keep-service spinner, this setting stores the spinner index itself, default
        // 0.
        dual_speaker_output = SharedUtil.getInt(getBaseContext(), SharedUtil.DUAL_SPEAKER_OUTPUT, 0);
        s_dual_speaker_output.setAdapter(simpleAdapter);
        s_dual_speaker_output.setSelection(dual_speaker_output);
        s_dual_speaker_output.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_dual_speaker_output.setDropDownWidth(600);
        int filterColor = Color.parseColor("#999999");
        s_dual_speaker_output.getBackground().setColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);
        s_dual_speaker_output.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SharedUtil.putInt(getBaseContext(), SharedUtil.DUAL_SPEAKER_OUTPUT, position);
                    list.get(position).put("checked", R.drawable.ic_checkbox_checked);
                    // Clears the old check mark only when the selection actually moved, mirroring
                    // the keep-service spinner.
                    if (position != dual_speaker_output) {
                        list.get(dual_speaker_output).remove("checked");
                    }
                    dual_speaker_output = position;
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Held as fields so the handset-mode listener can toggle "checked" on the very map objects the
     * adapter was built from.
     */
    HashMap<String, Object> map1;
    HashMap<String, Object> map2;

    private void initSpinner() {
        // Both maps must exist before getListData fills them.
        map1 = new HashMap<>();
        map2 = new HashMap<>();
        SimpleAdapter simpleAdapter = new SimpleAdapter(
                this,
                getListData(),
                R.layout.item_setting_tts_play_type,
                new String[]{"textview", "checked"},
                new int[]{R.id.textview, R.id.checked});
        // Stored under "handsetMode" in the "song" preferences, default 0.
        handset_mode = spf.getInt("handsetMode", 0);
        s_handset_mode.setAdapter(simpleAdapter);
        s_handset_mode.setSelection(handset_mode);
        s_handset_mode.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_handset_mode.setDropDownWidth(600);
        int filterColor = Color.parseColor("#999999");
        s_handset_mode.getBackground().setColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);
        s_handset_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private int checkedHandsetMode;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only queued here; the put is committed by edit.apply() at the end of the
                    // callback, after the state updates.
                    edit.putInt("handsetMode", position);
                } catch (Exception e) {
                }
                checkedHandsetMode = position;
                // Marks the newly chosen row; getChecked reads checkedHandsetMode, so that field
                // must be set first.
                getChecked();
                // Reselecting the current mode changes no routing. A real change reapplies audio
                // routing only while the stored earpiece flag is on.
                if (position != handset_mode) {
                    if (spf.getBoolean("isRbtMode", false)) {
                        setHandsetMode(swRbtMode.isChecked(), position);
                    }
                    // remove() reads handset_mode, so it must run before handset_mode is
                    // overwritten, or it would clear the new row's mark instead of the old one.
                    remove();
                }
                handset_mode = position;
                edit.apply();
            }

            private void getChecked() {
                switch (checkedHandsetMode) {
                    case 0:
                        map1.put("checked", R.drawable.ic_checkbox_checked);
                        break;
                    case 1:
                        map2.put("checked", R.drawable.ic_checkbox_checked);
                        break;
                }
            }

            private void remove() {
                switch (handset_mode) {
                    case 0:
                        map1.remove("checked");
                        break;
                    case 1:
                        map2.remove("checked");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private List<? extends Map<String, ?>> getListData() {
        List<Map<String, Object>> list = new ArrayList<>();
        // Fills the two shared maps in list order, so map1 is position 0 and map2 is position 1,
        // matching the switch cases in getChecked and remove.
        map1.put("textview", getString(R.string.setting_other_handset_mode_1));
        list.add(map1);
        map2.put("textview", getString(R.string.setting_other_handset_mode_2));
        list.add(map2);
        return list;
    }

    private void getIsCross() {
        // Sets the switch state before the listener is attached, so restoring it does not rewrite
        // the preference.
        if (spf.getBoolean("isCross", false)) {
            swCross.setChecked(true);
        } else {
            swCross.setChecked(false);
        }
        swCross.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isCross = true;
            } else {
                isCross = false;
            }
            try {
                // Only the flag is stored; the volumes re-applied below come from
                // PlayerViewModel's statics, which setBalance keeps up to date.
                edit.putBoolean("isCross", isCross);
            } catch (Exception e) {
            }
            edit.apply();
            // The null check uses the old field and then reloads it from AbstractPlayer; each
            // channel gets its own gain, so the balance is kept.
            if (mMusicPlayer != null) {
                mMusicPlayer = AbstractPlayer.mMusicPlayer;
                mMusicPlayer.setVolume(PlayerViewModel.nowLeftVolume, PlayerViewModel.nowRightVolume);
            }
        });
    }

    private void getIs3D() {
        /*
         *  3D环绕声
         */
        if (spf.getBoolean("is3D", false)) {
            //判断是否处于3D模式
            swPlay3D.setChecked(true);
        } else {
            // The cross panel is hidden whenever 3D is off, both at startup and when the switch is
            // turned off.
            LL_cross.setVisibility(View.GONE);
            swPlay3D.setChecked(false);
        }
        swPlay3D.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //开启3DLinearLayout动画
                LL_cross.setAnimation(AnimationUtils.makeInAnimation(SettingOtherMusic.this, true));
                LL_cross.setVisibility(View.VISIBLE);
                // Enabling 3D shows a notice toast each time; disabling does not.
                Toast.makeText(SettingOtherMusic.this, getString(R.string.test_function), Toast.LENGTH_SHORT).show();
                is3D = true;
            } else {
                LL_cross.setVisibility(View.GONE);
                is3D = false;
            }
            try {
                // Only persisted; this listener does not touch the player.
                edit.putBoolean("is3D", is3D);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    private void getIsStereo() {
        // The speaker-stereo switch writes its flag straight through on every change.
        swStereo.setChecked(spf.getBoolean(SharedUtil.DUAL_STEREO_SPEAKERS, false));
        swStereo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                edit.putBoolean(SharedUtil.DUAL_STEREO_SPEAKERS, isChecked).apply();
            } catch (Exception e) {
            }
        });
        swStereoHeadset.setChecked(spf.getBoolean(SharedUtil.DUAL_STEREO_SPEAKERS_HEADSET, false));
        swStereoHeadset.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                // Turning headset stereo on first asks for confirmation. Turning it off writes
                // false at once.
                if (isChecked) {
                    String mode;
                    // Picks the stream named in the warning: stored output 1 gives "ringtone", any
                    // other value gives "alarm", matching the dual-speaker spinner's order.
                    int handsetMode = SharedUtil.getInt(getBaseContext(), SharedUtil.DUAL_SPEAKER_OUTPUT, 0);
                    if (handsetMode != 1) {
                        mode = getString(R.string.alarm);
                    } else {
                        mode = getString(R.string.ringtone);
                    }
                    // The localized tip contains a "$*" placeholder that is replaced by the stream
                    // name.
                    String msg = getString(R.string.setting_other_stereo_headset_alert_tips).replace("$*", mode);
                    MessageDialog dialog = new MessageDialog.Builder(this)
                            .setTitle(R.string.warning)
                            .setMessage(msg)
                            .setNegativeButtonClickListener((dialog1, which) -> {
                                // Unchecking the switch re-enters this listener through its else
                                // branch, which also writes false, so the flag ends false either
                                // way.
                                swStereoHeadset.setChecked(false);
                                edit.putBoolean(SharedUtil.DUAL_STEREO_SPEAKERS_HEADSET, false).apply();
                            })
                            .setPositiveButtonClickListener((dialog1, which) -> {
                                // The true value is stored only after the user confirms; until
                                // then the switch shows on but the preference is unchanged.
                                edit.putBoolean(SharedUtil.DUAL_STEREO_SPEAKERS_HEADSET, true).apply();
                            })
                            .setPositiveTextColor(Color.RED)
                            .build();
                    // Not cancelable, so the dialog closes only through one of its two buttons and
                    // the flag always ends up decided.
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "PlayWithOtherAppTips");
                } else {
                    edit.putBoolean(SharedUtil.DUAL_STEREO_SPEAKERS_HEADSET, isChecked).apply();
                }
            } catch (Exception e) {
            }
        });
    }

    private void getIsNextSong() {
        // Defaults to true when the key has never been written.
        swNextSong.setChecked(SharedUtil.getBoolean(getBaseContext(), "is_display_next_song", true));
        swNextSong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                SharedUtil.putBoolean(getBaseContext(), "is_display_next_song", isChecked);
            } catch (Exception e) {
            }
        });
    }

    public void setNotify() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O; on older versions the builder's
            // channel id is ignored.
            NotificationChannel channel = new NotificationChannel("leo", "听筒通知", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, SettingOtherMusic.class);
        // Tapping the notification reopens this settings screen. FLAG_IMMUTABLE keeps the
        // PendingIntent unmodifiable, which newer Android versions require.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Only built here; setHandsetMode posts it as id 1 when earpiece mode turns on and cancels
        // id 1 when it turns off.
        notification = new NotificationCompat.Builder(this, "leo")
                .setContentTitle(getString(R.string.setting_other_reb_mode))
                .setContentText(getString(R.string.setting_other_reb_mode_on))
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_baseline_receiver)
                .setColor(Color.parseColor("#990077"))
                .setContentIntent(pi)
                .setAutoCancel(false)
                .build();
    }

    private void getIsRbtMode() {
        Boolean getIsRbtMode = spf.getBoolean(SharedUtil.IS_RBT_MODE, false);
        audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        // Speaker stereo is usable only in earpiece mode and headset stereo only outside it;
        // setHandsetMode keeps the same pairing.
        swStereo.setEnabled(getIsRbtMode);
        swStereoHeadset.setEnabled(!getIsRbtMode);
        // Reapplies the stored routing each time the screen opens, so AudioManager matches the
        // switch.
        if (getIsRbtMode) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);//跟电话扯上关系时的模式
            audioManager.setBluetoothScoOn(true);
            audioManager.setSpeakerphoneOn(false);
            audioManager.startBluetoothSco();
            // Checked before the listener is attached, so this does not call setHandsetMode or
            // post the notification.
            swRbtMode.setChecked(true);
        } else {
            audioManager.setSpeakerphoneOn(true);
            swRbtMode.setChecked(false);
        }
        swRbtMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The mode passed in comes from SharedUtil.HAND_SET_MODE, default 0.
            setHandsetMode(isChecked, spf.getInt(SharedUtil.HAND_SET_MODE, 0));
        });
    }

    private void setHandsetMode(Boolean isChecked, int handsetMode) {
        swStereo.setEnabled(isChecked);
        swStereoHeadset.setEnabled(!isChecked);
        // The flag is written through a fresh editor and applied at once, separately from the
        // shared edit field.
        spf.edit().putBoolean(SharedUtil.PLAY_MODE, isChecked).apply();
        if (isChecked) {
            manager.notify(1, notification);
            // Mode 0 uses communication mode and mode 1 uses in-call mode; any other value leaves
            // the current audio mode unchanged.
            switch (handsetMode) {
                case 0:
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    break;
                case 1:
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    break;
            }
            audioManager.setBluetoothScoOn(true);
            audioManager.setBluetoothA2dpOn(true);
            audioManager.setSpeakerphoneOn(false);
            audioManager.startBluetoothSco();
            isRbtMode = true;
        } else {
            isRbtMode = false;
            // Without an active SCO link the routing is simply reverted to normal mode and the
            // speaker, and the notification is removed.
            if (!audioManager.isBluetoothScoOn()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                manager.cancel(1);
            } else {
                // With SCO still on, the user must either keep the mode or restart. Keeping it
                // re-checks the switch, which runs this method again with true.
                MessageDialog dialog = new MessageDialog.Builder(this)
                        .setMessage(getString(R.string.setting_other_reb_mode) + getString(R.string.setting_is_off))
                        .setPositiveTextColor(Color.RED)
                        .setNegativeButtonClickListener((dialog1, which) -> swRbtMode.setChecked(true))
                        .setPositiveButtonClickListener((dialog1, which) -> {
                            // The restart path cancels the notification, starts a new instance of
                            // this screen, then kills the current process so audio state begins
                            // fresh.
                            manager.cancel(1);
                            Intent intent = new Intent();
                            intent.setClass(SettingOtherMusic.this, SettingOtherMusic.class);
                            startActivity(intent);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        })
                        .build();
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "rebootService");
            }
        }
        // Runs after both branches. In the dialog branch false is stored before the user answers,
        // and choosing to keep the mode stores true again through the re-entry.
        try {
            edit.putBoolean("isRbtMode", isRbtMode);
        } catch (Exception e) {
        }
        edit.apply();
    }

    private void getErrorIsNextSong() {
        // Defaults to true, so a play error moves to the next song unless the user turned this
        // off.
        Boolean getIsNextSong = spf.getBoolean("songError_isNextSong", true);
        if (getIsNextSong) {
            swPlayError.setChecked(true);
        } else {
            swPlayError.setChecked(false);
        }
        swPlayError.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isErrorPlay = true;
            } else {
                isErrorPlay = false;
            }
            try {
                edit.putBoolean("songError_isNextSong", isErrorPlay);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    private void setSeekBarCross() {
        // The bar's range comes from SharedUtil, so the label and balance math scale with
        // SB_CROSS_VALUE_MAX.
        sb_cross.setMax(SharedUtil.SB_CROSS_VALUE_MAX);
        sb_cross.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int distance;
                // The label shows progress minus 100. For example, 40 shows "-60%", 100 shows "0%"
                // and 160 shows "60%".
                if (progress == 100) {
                    distance = 0;
                } else {
                    distance = progress - 100;
                }
                distanceString = String.valueOf(distance);
                tv_cross.setText(distanceString + "%");
                int max = seekBar.getMax();
                // Uses the field cached at creation, so dragging changes no volume if no player
                // existed then; the position is still saved on release.
                if (mMusicPlayer != null) {
                    setBalance(max, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Position and label are persisted only when the drag ends, not on every step.
                    SharedUtil.putString(getApplicationContext(), "cross_value", distanceString);
                    SharedUtil.putInt(getApplicationContext(), "sb_cross_value", seekBar.getProgress());
                } catch (Exception e) {
                }
                edit.apply();
            }
        });
        sb_cross.setProgress(SharedUtil.getInt(SettingOtherMusic.this, "sb_cross_value", SharedUtil.SB_CROSS_VALUE_DEFAULT));
    }

    public void setBalance(int max, int balance) {
        // The bar position becomes a 0..1 ratio: right gain is b and left gain is 1 - b. For
        // example, max 200 and balance 50 give b = 0.25, left 0.75, right 0.25.
        float b = ((float) balance / max);
        float left = 1;
        float right = 1;
        // The exact midpoint maps to full volume on both sides (1, 1) rather than 0.5 each.
        if (b == 0.5) {
            mMusicPlayer.setVolume(1, 1);
        } else {
            left = 1 - b;
            right = b;
            mMusicPlayer.setVolume(1 - b, b);
        }
        // Stored in PlayerViewModel's statics so other code, such as the cross switch here, can
        // re-apply the same balance.
        PlayerViewModel.nowLeftVolume = left;
        PlayerViewModel.nowRightVolume = right;
        try {
            edit.putFloat("nowLeftVolume", left);
            edit.putFloat("nowRightVolume", right);
        } catch (Exception e) {
        }
        edit.apply();
    }

    /**
     * Does nothing when no player was cached at creation.
     */
    public void recCross(View view) {
        if (mMusicPlayer != null) {
            mMusicPlayer = AbstractPlayer.mMusicPlayer;
            mMusicPlayer.setVolume(1, 1);
            PlayerViewModel.nowLeftVolume = 1;
            PlayerViewModel.nowRightVolume = 1;
            int half = sb_cross.getMax() / 2;
            // Moving to the midpoint runs onProgressChanged, which refreshes distanceString and
            // calls setBalance, before the values below are saved. If the bar was already there,
            // the listener does not run and the old label text is saved.
            sb_cross.setProgress(half);
            try {
                SharedUtil.putString(SettingOtherMusic.this, "cross_value", distanceString);
                SharedUtil.putInt(SettingOtherMusic.this, "sb_cross_value", half);
            } catch (Exception e) {
            }
            edit.apply();
        }
    }

    public void rec3d(View view) {
        // The seek bar listener persists the reset value; the re-seek below only happens when a
        // player was cached.
        sb_3d.setProgress(SharedUtil.SB_STEREOS_PROGRESS_DEFAULT);
        if (mMusicPlayer != null) {
            try {
                mMusicPlayer.seekTo(mMusicPlayer.getProgress());
            } catch (Exception e) {
            }
        }
    }

    public void finishSelf(View view) {
        finish();
    }
}
