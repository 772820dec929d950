/*
 * Shows one list of songs from MusicStore and plays it through the player that ListActivity
 * provides. onCreate reads the type and name from the intent and sets the title. onResume and
 * addPlayingMusic rebuild the rows from getMusicList, which picks the store's list by type. Only a
 * music list shows the button that adds the playing song to it.
 */
package snow.music.activity.musiclist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.store.Music;
import snow.music.store.MusicStore;
import snow.player.audio.MusicItem;

/**
 * One list of songs from the store, chosen by EXTRA_TYPE (the local music when there is none)
 * and, for a music list, an artist or an album, EXTRA_NAME. A tap plays the list from that song;
 * a music list takes the playing song too.
 */
public class MusicListActivity extends ListActivity {
    /**
     * Both extras are set by start; BrowserActivity also reads EXTRA_TYPE and these TYPE values.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_NAME = "name";

    public static final String TYPE_LOCAL_MUSIC = "local_music";
    public static final String TYPE_FAVORITE = "favorite";
    public static final String TYPE_HISTORY = "history";
    public static final String TYPE_MUSIC_LIST = "music_list";
    public static final String TYPE_ARTIST = "artist";
    public static final String TYPE_ALBUM = "album";

    private String mType;
    private String mName;
    private RecyclerView mRecyclerView;

    public static void start(Context context, String type, String name) {
        context.startActivity(new Intent(context, MusicListActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_NAME, name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        mType = getIntent().hasExtra(EXTRA_TYPE) ? getIntent().getStringExtra(EXTRA_TYPE) : TYPE_LOCAL_MUSIC;
        // Null when the extra is absent. Types outside the three fixed ones show it as the title,
        // and the music-list, artist and album types look it up in the store.
        mName = getIntent().getStringExtra(EXTRA_NAME);
        mRecyclerView = findViewById(R.id.rvList);
        getPlayerViewModel();

        TextView tvTitle = findViewById(R.id.tvListTitle);
        // Local music, favourites and history have fixed titles; every other type, such as an
        // artist, shows the name itself.
        switch (mType) {
            case TYPE_LOCAL_MUSIC:
                tvTitle.setText(R.string.nav_local_music);
                break;
            case TYPE_FAVORITE:
                tvTitle.setText(R.string.nav_favorite);
                break;
            case TYPE_HISTORY:
                tvTitle.setText(R.string.nav_history);
                break;
            default:
                tvTitle.setText(mName);
                break;
        }
        if (TYPE_MUSIC_LIST.equals(mType)) {
            Button btnAddPlayingMusic = findViewById(R.id.btnListAction);
            btnAddPlayingMusic.setText(R.string.list_add_playing_music);
            btnAddPlayingMusic.setVisibility(View.VISIBLE);
            btnAddPlayingMusic.setOnClickListener(v -> addPlayingMusic());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time: the favourites and the history change while other screens show
        showMusic(mRecyclerView, getMusicList());
    }

    /**
     * Any type not matched below, including the local-music default, returns the whole local music
     * list.
     */
    private List<Music> getMusicList() {
        MusicStore musicStore = MusicStore.getInstance();
        switch (mType) {
            case TYPE_FAVORITE:
                return musicStore.getFavoriteMusicList().getMusicElements();
            case TYPE_HISTORY:
                return musicStore.getHistoryMusicList().getMusicElements();
            case TYPE_MUSIC_LIST:
                return musicStore.getMusicList(mName).getMusicElements();
            case TYPE_ARTIST:
                return musicStore.getArtistAllMusic(mName);
            case TYPE_ALBUM:
                return musicStore.getAlbumAllMusic(mName);
            default:
                return musicStore.getLocalMusicList().getMusicElements();
        }
    }

    private void addPlayingMusic() {
        // The playing item comes from the player's LiveData. With nothing playing the value is
        // null and the tap does nothing.
        MusicItem musicItem = getPlayerViewModel().getPlayingMusicItem().getValue();
        if (musicItem == null) {
            return;
        }
        // The song is stored by its uri in the list named mName, and the rows are rebuilt so it
        // appears without leaving the screen.
        MusicStore.getInstance().addToMusicList(mName, musicItem.getUri());
        showMusic(mRecyclerView, getMusicList());
    }
}
