package snow.music.activity;

/**
 * Base of the screens that show a list.
 */
public class ListActivity extends BaseActivity {
}
