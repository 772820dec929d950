package snow.music.util;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import snow.player.PlayerClient;
import snow.player.PlayerService;
import snow.player.lifecycle.PlayerViewModel;

/**
 * Player helpers for screens and for the multi-device service.
 */
public final class PlayerUtil {
    /**
     * Throws as well, so an instance cannot be made through reflection either.
     */
    private PlayerUtil() {
        throw new AssertionError();
    }

    /**
     * Gives an uninitialised view model a client of the service, connected, which disconnects
     * when the view model is cleared. Does nothing when it is initialised already.
     */
    public static void initPlayerViewModel(Context context, PlayerViewModel playerViewModel, Class<? extends PlayerService> service) {
        // A second call keeps the client it already has, with no new connection.
        if (playerViewModel.isInitialized()) {
            return;
        }
        PlayerClient playerClient = PlayerClient.newInstance(context, service);
        // init connects the client.
        playerViewModel.init(context, playerClient);
        playerViewModel.setAutoDisconnect(true);
    }

    public static void volumeAdd(AudioManager audioManager) {
        // Changes the music stream by one step, and FLAG_SHOW_UI shows the system volume panel.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void volumeDown(AudioManager audioManager) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    // The media keys go to the active media session, which is the player service's.
    public static void next(AudioManager audioManager) {
        mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void previous(AudioManager audioManager) {
        mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void playPause(AudioManager audioManager) {
        mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    private static void mediaKey(AudioManager audioManager, int keyCode) {
        // A full key press is a down event followed by an up event.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
