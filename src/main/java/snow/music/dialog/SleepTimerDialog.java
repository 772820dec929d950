package snow.music.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import snow.music.R;
import snow.player.PlayerClient;
import snow.player.SleepTimer;
import snow.player.lifecycle.PlayerViewModel;

/**
 * Starts the sleep timer of the screen's player (its activity's PlayerViewModel), which pauses
 * playback when it runs out; while one runs, shows the time left and can cancel it.
 */
public class SleepTimerDialog extends AppCompatDialogFragment {
    // The lengths offered, in minutes
    private static final int[] MINUTES = {10, 20, 30, 45, 60, 90};

    public static SleepTimerDialog newInstance() {
        return new SleepTimerDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PlayerViewModel playerViewModel = new ViewModelProvider(requireActivity()).get(PlayerViewModel.class);
        PlayerClient playerClient = playerViewModel.getPlayerClient();
        String[] items = new String[MINUTES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(R.string.sleep_timer_minutes, MINUTES[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) ->
                        playerClient.startSleepTimer(MINUTES[which] * 60_000L, SleepTimer.TimeoutAction.PAUSE));
        if (playerClient.isSleepTimerStarted()) {
            // The time left is read once, when the dialog is built, and does not change while the
            // dialog is open.
            builder.setTitle(getString(R.string.sleep_timer_left, playerViewModel.getTextSleepTimerProgress().getValue()))
                    .setNegativeButton(R.string.sleep_timer_cancel, (dialog, which) -> playerClient.cancelSleepTimer());
        } else {
            builder.setTitle(R.string.sleep_timer);
        }
        return builder.create();
    }
}
