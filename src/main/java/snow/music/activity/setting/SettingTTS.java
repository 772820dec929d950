/*
 * Lets the user tune text-to-speech with two seek bars for speech rate and pitch, three spinners
 * for play type, sound and sound source, and a button that speaks a sample sentence. onCreate
 * finds the views, starts a TextToSpeech engine with this activity as its init callback, then
 * wires the seek bars and spinners. Seek bar progress and the play type go to the "song"
 * preferences file, while sound and sound source are saved through SharedUtil. The rate and pitch
 * the seek bars last reported are kept in fields that playTts reads when it speaks.
 */
package snow.music.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import snow.music.R;
import snow.player.util.SharedUtil;

/**
 * Implements OnInitListener so the engine created in onCreate reports its status to onInit.
 */
public class SettingTTS extends SettingActivity implements TextToSpeech.OnInitListener {
    private SeekBar sb_tts_speed;
    private SeekBar sb_tts_pitch;
    private TextView tvNowTtsSpeed;
    private TextView tvNowTtsPitch;
    /**
     * Preferences file "song" and one editor, shared by the seek bar listeners and the play type
     * spinner; each of those listeners calls apply itself.
     */
    private SharedPreferences spf;
    private SharedPreferences.Editor edit;
    /**
     * Last rate and pitch shown by the seek bars, parsed back from the two-decimal text; they stay
     * null until a seek bar listener has run, so playTts must cope with null.
     */
    private Float nowTtsSpeed;
    private Float nowTtsPitch;
    private TextToSpeech tts;
    private Spinner s_tts_play_type;
    private Spinner s_tts_play_sound;
    private Spinner s_tts_play_sound_source;
    /**
     * Spinner positions that currently carry the check icon; each selection listener compares the
     * new position with these to know which row to unmark.
     */
    private int tts_play_type;
    private int tts_play_sound;
    private int tts_play_sound_source;
    /**
     * New play type position, handed from the selection listener to its getChecked helper.
     */
    private int checkedPlayType;
    /**
     * Row maps of the play type spinner, kept as fields so the listener can add or drop the
     * "checked" key on the same objects the adapter shows.
     */
    HashMap<String, Object> map1, map2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tts);
        spf = getSharedPreferences("song", MODE_PRIVATE);
        edit = spf.edit();
        sb_tts_speed = findViewById(R.id.sb_tts_speed);
        sb_tts_pitch = findViewById(R.id.sb_tts_pitch);
        tvNowTtsSpeed = findViewById(R.id.tvNowTtsSpeed);
        tvNowTtsPitch = findViewById(R.id.tvNowTtsPitch);
        s_tts_play_type = findViewById(R.id.s_tts_play_type);
        s_tts_play_sound = findViewById(R.id.s_tts_play_sound);
        s_tts_play_sound_source = findViewById(R.id.s_tts_play_sound_source);
        // The engine initialises asynchronously; onInit sets the language once it reports a
        // status.
        tts = new TextToSpeech(this, this);
        // Only onDone does anything, and it only logs; it fires for playTts because that call tags
        // its request with an utterance id.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                Log.e("TAG", "======onDone: 结束");
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
        // setSeekBar also pushes the saved progress, which fills the rate and pitch fields through
        // the listeners whenever it moves a bar.
        setSeekBar();
        initPlayTtsType();
        initPlayTtsSound();
        initPlayTtsSoundSource();
    }

    /**
     * Builds the four-row sound source spinner, maps the stored setting to a row and writes the
     * user's choice back. The stored value is offset by one from the row: a stored -1 is row 0,
     * and a stored 2 is row 3.
     */
    private void initPlayTtsSoundSource() {
        int[] strings = {R.string.setting_tts_play_sound_source_auto, R.string.setting_tts_play_sound_source_file, R.string.setting_tts_play_sound_source_tag, R.string.setting_tts_play_sound_source_tag_title};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("textview", getString(strings[i]));
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.item_setting_tts_play_type,
                new String[]{"textview", "checked",},
                new int[]{R.id.textview, R.id.checked,});
        // Convert the stored value to a row, so a stored -1 gives row 0 and a stored 1 gives row
        // 2.
        tts_play_sound_source = SharedUtil.getInt(getBaseContext(), SharedUtil.TTS_SOUND_SOURCE_INPUT, SharedUtil.TTS_SOUND_SOURCE_INPUT_DEFAULT) + 1;
        // Any stored value that lands outside rows 0..3, for example a stored 5 giving 6, falls
        // back to row 0.
        if (tts_play_sound_source < 0 || tts_play_sound_source > strings.length - 1)
            tts_play_sound_source = 0;
        s_tts_play_sound_source.setAdapter(adapter);
        s_tts_play_sound_source.setSelection(tts_play_sound_source);
        s_tts_play_sound_source.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_tts_play_sound_source.setDropDownWidth(600);
        int color = Color.parseColor("#999999");
        // Tints the spinner background grey; SRC_ATOP keeps the drawable's own shape.
        s_tts_play_sound_source.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        s_tts_play_sound_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Undo the offset when saving, so row 0 stores -1 and row 3 stores 2.
                    SharedUtil.putInt(getBaseContext(), SharedUtil.TTS_SOUND_SOURCE_INPUT, position - 1);
                    // The "checked" key binds the check icon to R.id.checked in the row layout.
                    // The new row gets it first, then the previous row loses it unless it is the
                    // same row.
                    list.get(position).put("checked", R.drawable.ic_checkbox_checked);
                    if (position != tts_play_sound_source) {
                        list.get(tts_play_sound_source).remove("checked");
                    }
                    // Remember the marked row for the next selection.
                    tts_play_sound_source = position;
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern as the sound source spinner, but with three rows and no offset: the stored
     * TTS_SOUND_SOURCE value is the row index, with a default of 0.
     */
    private void initPlayTtsSound() {
        int[] strings = {R.string.setting_tts_play_sound_1, R.string.setting_tts_play_sound_2, R.string.setting_tts_play_sound_3};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("textview", getString(strings[i]));
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.item_setting_tts_play_type,
                new String[]{"textview", "checked",},
                new int[]{R.id.textview, R.id.checked,});
        tts_play_sound = SharedUtil.getInt(getBaseContext(), SharedUtil.TTS_SOUND_SOURCE, 0);
        s_tts_play_sound.setAdapter(adapter);
        s_tts_play_sound.setSelection(tts_play_sound);
        s_tts_play_sound.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_tts_play_sound.setDropDownWidth(600);
        int color = Color.parseColor("#999999");
        s_tts_play_sound.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        s_tts_play_sound.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SharedUtil.putInt(getBaseContext(), SharedUtil.TTS_SOUND_SOURCE, position);
                    list.get(position).put("checked", R.drawable.ic_checkbox_checked);
                    if (position != tts_play_sound) {
                        list.get(tts_play_sound).remove("checked");
                    }
                    tts_play_sound = position;
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the two-row play type spinner from map1 and map2, restores the row saved under
     * "TtsPlayType" in the "song" file, and saves each new choice through the shared editor.
     */
    private void initPlayTtsType() {
        // The maps must exist before getListData fills them.
        map1 = new HashMap<>();
        map2 = new HashMap<>();
        SimpleAdapter adapter = new SimpleAdapter(this, getListData(),
                R.layout.item_setting_tts_play_type,
                new String[]{"textview", "checked",},
                new int[]{R.id.textview, R.id.checked,});
        tts_play_type = spf.getInt("TtsPlayType", 0);
        s_tts_play_type.setAdapter(adapter);
        s_tts_play_type.setSelection(tts_play_type);
        s_tts_play_type.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        s_tts_play_type.setDropDownWidth(600);
        int color = Color.parseColor("#999999");
        s_tts_play_type.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        s_tts_play_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Queued on the editor only; the apply call at the end commits it after the
                    // check marks are updated.
                    edit.putInt("TtsPlayType", position);
                } catch (Exception e) {
                }
                checkedPlayType = position;
                // Mark the new row, then unmark the old one only if it differs, so selecting the
                // same row again keeps its mark.
                getChecked();
                if (position != tts_play_type) {
                    remove();
                }
                tts_play_type = position;
                edit.apply();
            }

            // Only positions 0 and 1 exist, so any other value changes nothing.
            private void getChecked() {
                switch (checkedPlayType) {
                    case 0:
                        map1.put("checked", R.drawable.ic_checkbox_checked);
                        break;
                    case 1:
                        map2.put("checked", R.drawable.ic_checkbox_checked);
                        break;
                }
            }

            // Reads tts_play_type, which still holds the previous position because the listener
            // updates it only after calling this.
            private void remove() {
                switch (tts_play_type) {
                    case 0:
                        map1.remove("checked");
                        break;
                    case 1:
                        map2.remove("checked");
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Gives each of the two field maps its label under "textview" and returns them in a new list;
     * every call reuses the same map objects.
     */
    private List<? extends Map<String, ?>> getListData() {
        List<Map<String, Object>> list = new ArrayList<>();
        map1.put("textview", getString(R.string.setting_tts_play_type_1));
        list.add(map1);
        map2.put("textview", getString(R.string.setting_tts_play_type_2));
        list.add(map2);
        return list;
    }

    /**
     * Opens the system text-to-speech settings screen by its action string; the new-task flag
     * starts it in its own task.
     */
    public void systemTTS(View view) {
        Intent intent = new Intent();
        intent.setAction("com.android.settings.TTS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Restores both seek bars from the "song" file, with a default progress of 50, and installs
     * listeners that display, keep and save the value.
     */
    private void setSeekBar() {
        int getNowTtsSpeed = spf.getInt("nowTtsSpeed", 50);
        int getNowTtsPitch = spf.getInt("nowTtsPitch", 50);
        sb_tts_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to a factor of progress*2/100, so 50 gives 1.00, 25 gives 0.50 and
                // a progress of 100 would give 2.00.
                float rate = (float) (Math.round(progress * 2)) / 100;
                // Locale.ROOT keeps a dot as the decimal separator, so Float.parseFloat below can
                // read the text back in any device locale.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                String rateText = df.format(rate);
                tvNowTtsSpeed.setText(rateText);
                nowTtsSpeed = Float.parseFloat(rateText);
                // The raw progress is saved rather than the factor, so setProgress can restore it
                // directly.
                edit.putInt("nowTtsSpeed", progress);
                edit.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sb_tts_pitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the rate, so a progress of 75 gives 1.50.
                float pitch = (float) (Math.round(progress * 2)) / 100;
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                String pitchText = df.format(pitch);
                tvNowTtsPitch.setText(pitchText);
                nowTtsPitch = Float.parseFloat(pitchText);
                edit.putInt("nowTtsPitch", progress);
                edit.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Listeners are set before the progress so that restoring the saved value updates the
        // labels and fields through them; if a bar already sits at that value, no callback fires.
        sb_tts_speed.setProgress(getNowTtsSpeed);
        sb_tts_pitch.setProgress(getNowTtsPitch);
    }

    /**
     * Called by the engine when initialisation ends. On success it asks for Chinese, and if the
     * language data is missing or unsupported it shows a notice and switches to US English. On any
     * other status the language is left as it is.
     */
    @Override
    public void onInit(int status) {
        /** 判断是否初始化成功 */
        if (status == TextToSpeech.SUCCESS) {
            /** 设定语言为中文 */
            int result = tts.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, R.string.language_china_no, Toast.LENGTH_SHORT).show();
                tts.setLanguage(Locale.US);
            }
        }
    }

    /**
     * Moves both bars back to 50, which the listeners turn into 1.00 and save; nothing fires for a
     * bar already at 50.
     */
    public void resetTts(View v) {
        sb_tts_speed.setProgress(50);
        sb_tts_pitch.setProgress(50);
    }

    /**
     * Speaks a sample sentence built from three string resources, using the last rate and pitch
     * shown on screen.
     */
    public void playTts(View view) {
        // Stops any current utterance first; QUEUE_FLUSH below also drops anything still queued.
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        /** 设置音调 */
        try {
            // If nowTtsPitch is still null, unboxing throws and the catch skips the call, leaving
            // the engine's current pitch in place.
            tts.setPitch(nowTtsPitch);
        } catch (Exception e) {
        }
        /** 设置语速 */
        try {
            tts.setSpeechRate(nowTtsSpeed);
        } catch (Exception e) {
        }
        // The "utteranceId" parameter tags the request so the progress listener's onDone is called
        // for it.
        HashMap<String, String> map = new HashMap<>();
        map.put("utteranceId", "stringId");
        tts.speak(getString(R.string.app_welcome) + getString(R.string.app_name) + "," + getString(R.string.setting_tts_test),
                TextToSpeech.QUEUE_FLUSH, map);
    }

    @Override
    protected void onDestroy() {
        // Releases the engine; tts must not be used after this.
        tts.shutdown();
        super.onDestroy();
    }
}
