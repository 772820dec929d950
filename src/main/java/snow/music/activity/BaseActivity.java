package snow.music.activity;

import androidx.appcompat.app.AppCompatActivity;

import snow.player.PlayerClient;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Given the player client this screen controls; the base keeps none.
     */
    public void setPlayerClient(PlayerClient playerClient) {
    }
}
