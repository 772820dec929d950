package snow.music.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import snow.music.R;
import snow.music.service.AppPlayerService;
import snow.music.store.Music;
import snow.music.util.PlayerUtil;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.MusicItemUtil;

/**
 * Base of the screens that show a list: rows of a title and a second line, and the songs they
 * show played through the app's player.
 */
public class ListActivity extends BaseActivity {
    /**
     * Created on the first getPlayerViewModel call and kept for the life of this screen.
     */
    private PlayerViewModel mPlayerViewModel;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The screen's player (the one its fragments share), connected on the first call.
     */
    protected PlayerViewModel getPlayerViewModel() {
        // The null check makes PlayerUtil.initPlayerViewModel and setPlayerClient run once per
        // screen instance.
        if (mPlayerViewModel == null) {
            mPlayerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
            PlayerUtil.initPlayerViewModel(this, mPlayerViewModel, AppPlayerService.class);
            // Subclasses can override setPlayerClient to keep the client; the base ignores it.
            setPlayerClient(mPlayerViewModel.getPlayerClient());
        }
        return mPlayerViewModel;
    }

    /**
     * Plays the songs as the playlist, from the song at position.
     */
    protected void playMusic(List<Music> musicList, int position) {
        Playlist playlist = new Playlist.Builder()
                .appendAll(MusicItemUtil.asMusicItems(musicList))
                .build();
        // position indexes musicList. The rows from showMusic come in the same order, so a tapped
        // row matches its song.
        getPlayerViewModel().getPlayerClient().setPlaylist(playlist, position, true);
    }

    /**
     * Shows the songs, each its title over its artist; a tap plays them from that song.
     */
    protected void showMusic(RecyclerView recyclerView, List<Music> musicList) {
        List<String[]> rows = new ArrayList<>();
        for (Music music : musicList) {
            rows.add(new String[]{music.getTitle(), music.getArtist()});
        }
        // Rows are built in musicList's order, so a row's position is the song's index.
        showList(recyclerView, rows, position -> playMusic(musicList, position));
    }

    /**
     * Shows the rows, each a title and a second line (none when null or empty).
     */
    protected static void showList(RecyclerView recyclerView, List<String[]> rows, OnItemClickListener listener) {
        // A layout manager already set (in the layout or before) is kept; only a missing one
        // becomes a vertical list.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        // Each call replaces the adapter. rows is held without a copy, so it must not change while
        // it is shown.
        recyclerView.setAdapter(new RowAdapter(rows, listener));
    }

    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String[]> mRows;
        private final OnItemClickListener mListener;

        RowAdapter(List<String[]> rows, OnItemClickListener listener) {
            mRows = rows;
            mListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // false: RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_row, parent, false);
            // An empty subclass, because RecyclerView.ViewHolder is abstract.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) {
            };
            // The position is read when the row is tapped, not when it is bound, so it matches the
            // row's place at that moment.
            itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every row needs two entries: [0] is the title and [1] is the second line.
            String[] row = mRows.get(position);
            TextView tvSecondary = holder.itemView.findViewById(R.id.tvItemSecondary);
            ((TextView) holder.itemView.findViewById(R.id.tvItemTitle)).setText(row[0]);
            tvSecondary.setText(row[1]);
            // Hides the second line for null or "", so a title-only row (BrowserActivity passes
            // null) shows one line.
            tvSecondary.setVisibility(row[1] == null || row[1].isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
