/*
 * Equalizer screen that binds a PlayerClient to AppPlayerService. When the connection succeeds, it
 * has the view model open the effects on the player's audio session, builds the band sliders,
 * preset spinner and two strength knobs from what the equalizer reports, and only then binds the
 * layout to the view model. If the connection fails, none of the effect views are set up. Changes
 * go to the view model, and preset changes read the resulting levels back into the sliders and the
 * curve. The client is disconnected in onDestroy.
 */
package snow.player.ui.equalizer;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.text.DecimalFormat;

import snow.music.service.AppPlayerService;
import snow.player.PlayerClient;
import snow.player.ui.R;
import snow.player.ui.databinding.ActivityEqualizerBinding;

/**
 * The equalizer screen: it connects to the player, and once connected shows and sets the effects
 * on the player's audio session. The switch turns them on and off; the sliders set the bands, the
 * spinner picks one of the effect's presets, and the two knobs set the bass boost and the
 * virtualizer.
 */
public class EqualizerActivity extends AppCompatActivity {
    private ActivityEqualizerBinding mBinding;
    private EqualizerViewModel mEqualizerViewModel;
    private PlayerClient mPlayerClient;
    /**
     * Index of the preset the spinner shows, used to ignore selections that change nothing.
     */
    private int mShownPreset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.snow_ui_activity_equalizer);
        mBinding.setLifecycleOwner(this);
        mEqualizerViewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);
        mPlayerClient = PlayerClient.newInstance(this, AppPlayerService.class);
        // Everything else waits on this callback, because the effects need the player's audio
        // session id.
        mPlayerClient.connect(success -> {
            if (success) {
                // init must run before initEffectViews, which reads getEqualizer() from the view
                // model.
                mEqualizerViewModel.init(mPlayerClient.getAudioSessionId());
                initEffectViews();
                mBinding.setEqualizerViewModel(mEqualizerViewModel);
            }
        });
    }

    private void initEffectViews() {
        Equalizer equalizer = mEqualizerViewModel.getEqualizer();
        String[] labels = new String[equalizer.getNumberOfBands()];
        for (short band = 0; band < labels.length; band++) {
            // getCenterFreq returns milliHertz; for example, 60000 mHz becomes 60 Hz and the label
            // "60Hz", and 3600000 mHz becomes 3600 Hz and the label "3.6kHz".
            float hz = equalizer.getCenterFreq(band) / 1000f;
            labels[band] = hz < 1000 ? Math.round(hz) + "Hz" : new DecimalFormat("0.#").format(hz / 1000) + "kHz";
        }
        // The band level range is in millibels, as [min, max]; the sliders and the curve use the
        // same bounds.
        short[] range = equalizer.getBandLevelRange();
        mBinding.equalizerBands.setBands(labels, range[0], range[1]);
        showBandLevels();
        // Each slider change goes to the equalizer first, and then the curve is redrawn from all
        // the slider levels.
        mBinding.equalizerBands.setOnBandLevelChangeListener((band, level) -> {
            mEqualizerViewModel.setBandLevel(band, level);
            mBinding.bandChart.setBandLevels(mBinding.equalizerBands.getBandLevels(), range[0], range[1]);
        });

        String[] presets = new String[equalizer.getNumberOfPresets()];
        for (short preset = 0; preset < presets.length; preset++) {
            presets[preset] = equalizer.getPresetName(preset);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, presets);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.presetSpinner.setAdapter(adapter);
        mShownPreset = equalizer.getCurrentPreset();
        // Passing false selects the item without animating it.
        mBinding.presetSpinner.setSelection(mShownPreset, false);
        mBinding.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the spinner also reports the preset it opened with, which is already in use
                if (position != mShownPreset) {
                    mShownPreset = position;
                    mEqualizerViewModel.usePreset(position);
                    showBandLevels();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The separate arrow button opens the spinner's drop-down.
        mBinding.btnSpinnerArrow.setOnClickListener(v -> mBinding.presetSpinner.performClick());

        mBinding.bassCroller.setLabel(getString(R.string.snow_ui_bass_boost));
        // Both knobs run from 0 to 1000, the strength range of BassBoost and Virtualizer.
        mBinding.bassCroller.setMax(1000);
        mBinding.bassCroller.setProgress(mEqualizerViewModel.getBassStrength());
        mBinding.bassCroller.setOnProgressChangedListener(mEqualizerViewModel::setBassStrength);
        mBinding.virtualizerCroller.setLabel(getString(R.string.snow_ui_virtualizer));
        mBinding.virtualizerCroller.setMax(1000);
        mBinding.virtualizerCroller.setProgress(mEqualizerViewModel.getVirtualizerStrength());
        mBinding.virtualizerCroller.setOnProgressChangedListener(mEqualizerViewModel::setVirtualizerStrength);
    }

    /**
     * The sliders and the curve show the levels the equalizer has.
     */
    private void showBandLevels() {
        // Reads the levels back from the equalizer, so a preset change shows its band values.
        Equalizer equalizer = mEqualizerViewModel.getEqualizer();
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            mBinding.equalizerBands.setBandLevel(band, equalizer.getBandLevel(band));
        }
        short[] range = equalizer.getBandLevelRange();
        mBinding.bandChart.setBandLevels(mBinding.equalizerBands.getBandLevels(), range[0], range[1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the client this activity created in onCreate.
        mPlayerClient.disconnect();
    }
}
