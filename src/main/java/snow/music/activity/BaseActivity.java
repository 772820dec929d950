package snow.music.activity;

import androidx.appcompat.app.AppCompatActivity;

import snow.player.PlayerClient;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    private PlayerClient mPlayerClient;

    /**
     * The player client this screen controls.
     */
    public void setPlayerClient(PlayerClient playerClient) {
        mPlayerClient = playerClient;
    }
}
