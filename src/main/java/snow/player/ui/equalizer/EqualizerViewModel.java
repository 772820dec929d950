package snow.player.ui.equalizer;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The equalizer screen's state over the player's audio session: an Equalizer, with a bass boost
 * and a virtualizer beside it, that the switch turns on and off together. The effects belong to
 * the process rather than to the screen, so what the user sets stays on the music after the
 * screen closes; opening the screen on another session moves them there.
 */
public class EqualizerViewModel extends ViewModel {
    private static int sAudioSessionId;
    private static Equalizer sEqualizer;
    private static BassBoost sBassBoost;
    private static Virtualizer sVirtualizer;
    /**
     * The strengths are kept here, as last set from this class, and are not read back from the
     * effects.
     */
    private static int sBassStrength;
    private static int sVirtualizerStrength;

    private final MutableLiveData<Boolean> mEnabled = new MutableLiveData<>(false);

    public void init(int audioSessionId) {
        // New effects are made only when there are none or the session differs; reopening the
        // screen on the same session keeps the user's settings.
        if (sEqualizer == null || sAudioSessionId != audioSessionId) {
            // The old session's effects are released before new ones take their place.
            if (sEqualizer != null) {
                sEqualizer.release();
                sBassBoost.release();
                sVirtualizer.release();
            }
            sEqualizer = new Equalizer(0, audioSessionId);
            sBassBoost = new BassBoost(0, audioSessionId);
            sVirtualizer = new Virtualizer(0, audioSessionId);
            sAudioSessionId = audioSessionId;
            // Fresh effects start with the cached strengths reset to 0.
            sBassStrength = 0;
            sVirtualizerStrength = 0;
        }
        // mEnabled belongs to each new ViewModel, so it is read from the equalizer on every init.
        mEnabled.setValue(sEqualizer.getEnabled());
    }

    public Equalizer getEqualizer() {
        return sEqualizer;
    }

    public MutableLiveData<Boolean> getEnabled() {
        return mEnabled;
    }

    /**
     * The three effects are always switched on and off together.
     */
    public void setAudioEffectEnabled(boolean enabled) {
        sEqualizer.setEnabled(enabled);
        sBassBoost.setEnabled(enabled);
        sVirtualizer.setEnabled(enabled);
        mEnabled.setValue(enabled);
    }

    public void setBandLevel(int band, int level) {
        // Narrowed to short; the level is in millibels, inside getBandLevelRange().
        sEqualizer.setBandLevel((short) band, (short) level);
    }

    public void usePreset(int preset) {
        sEqualizer.usePreset((short) preset);
    }

    /**
     * The bass boost's strength, 0 to 1000.
     */
    public int getBassStrength() {
        return sBassStrength;
    }

    public void setBassStrength(int strength) {
        sBassBoost.setStrength((short) strength);
        sBassStrength = strength;
    }

    /**
     * The virtualizer's strength, 0 to 1000.
     */
    public int getVirtualizerStrength() {
        return sVirtualizerStrength;
    }

    public void setVirtualizerStrength(int strength) {
        sVirtualizer.setStrength((short) strength);
        sVirtualizerStrength = strength;
    }
}
