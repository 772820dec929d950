/*
 * Lists names from MusicStore, one row each with no second line: music list names, artists or
 * albums, chosen by the type in the intent. The list is read again on every resume and after a new
 * music list is made. A tap opens MusicListActivity with this screen's type and the tapped name.
 * Only the music-list view shows the button that makes a new list.
 */
package snow.music.activity.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.activity.musiclist.MusicListActivity;
import snow.music.dialog.InputDialog;
import snow.music.store.MusicStore;
import snow.music.util.InputValidator;

/**
 * The user's music lists (the default), the artists or the albums, by EXTRA_TYPE with the types
 * of {@link MusicListActivity}; a tap shows that one's songs. New music lists are made here.
 */
public class BrowserActivity extends ListActivity {
    private String mType;
    private RecyclerView mRecyclerView;

    public static void start(Context context, String type) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra(MusicListActivity.EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        // Without the extra the screen shows the music lists, and the switch below and showNames
        // fall back to the same case.
        mType = getIntent().hasExtra(MusicListActivity.EXTRA_TYPE)
                ? getIntent().getStringExtra(MusicListActivity.EXTRA_TYPE) : MusicListActivity.TYPE_MUSIC_LIST;
        mRecyclerView = findViewById(R.id.rvList);
        // Connects the player and hands its client to setPlayerClient; the returned model is not
        // used here.
        getPlayerViewModel();

        TextView tvTitle = findViewById(R.id.tvListTitle);
        switch (mType) {
            case MusicListActivity.TYPE_ARTIST:
                tvTitle.setText(R.string.nav_artist);
                break;
            case MusicListActivity.TYPE_ALBUM:
                tvTitle.setText(R.string.nav_album);
                break;
            default:
                tvTitle.setText(R.string.nav_music_list);
                Button btnCreateMusicList = findViewById(R.id.btnListAction);
                btnCreateMusicList.setText(R.string.list_new_music_list);
                btnCreateMusicList.setVisibility(View.VISIBLE);
                // The name goes through an InputValidator. The callback creates the list in the
                // store and rebuilds the rows so the new list shows at once.
                btnCreateMusicList.setOnClickListener(v -> InputDialog.show(this, R.string.list_new_music_list,
                        new InputValidator(this), name -> {
                            MusicStore.getInstance().createMusicList(name);
                            showNames();
                        }));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNames();
    }

    private void showNames() {
        MusicStore musicStore = MusicStore.getInstance();
        List<String> names = MusicListActivity.TYPE_ARTIST.equals(mType) ? musicStore.getAllArtist()
                : MusicListActivity.TYPE_ALBUM.equals(mType) ? musicStore.getAllAlbum()
                : musicStore.getAllMusicListName();
        List<String[]> rows = new ArrayList<>();
        for (String name : names) {
            rows.add(new String[]{name, null});
        }
        // For example, with the artist type, tapping the third row opens MusicListActivity with
        // "artist" and names.get(2), which lists that artist's songs.
        showList(mRecyclerView, rows, position -> MusicListActivity.start(this, mType, names.get(position)));
    }
}
