/*
 * Binds a list of Music items into RecyclerView rows that show artist, title, album, formatted
 * duration and a 1-based position, and reports row taps to one registered listener. Each bind
 * records the row's position in its holder and its view in viewMap. The click handler uses that
 * map to remember the last tapped row, so its background can be reset when another row is tapped.
 * Taps do nothing until a listener is set: both the callback and the highlight change run only
 * when it is non-null.
 */
package snow.music.activity.audio.music;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import snow.music.R;
import snow.music.SongOperate;
import snow.music.store.Music;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    private final static java.lang.String TAG = "SongAdapter";
    /**
     * The adapter keeps the list reference passed to the constructor, so changes to it show only
     * after RecyclerView is notified.
     */
    public List<Music> mSong;
    /**
     * The row view last highlighted by a tap; null until the first tap.
     */
    private View previousView;

    public void setOnSongItemClickListen(OnSongItemClickListen listen) {
        this.listen = listen;
    }

    private OnSongItemClickListen listen;
    /**
     * Maps each position to the item view most recently bound there; entries are overwritten on
     * rebind and never removed.
     */
    private Map<Integer, View> viewMap;

    public SongAdapter(List<Music> mSong) {
        this.mSong = mSong;
        viewMap = new HashMap<>();
    }


    @Override
    public int getItemViewType(int position) {
        Log.e(TAG, " " + position);
        // Returning the position makes every row its own view type, so RecyclerView never reuses
        // one position's holder for another. onCreateViewHolder ignores viewType and inflates the
        // same layout for all of them. Each call is also logged at error level.
        return position;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wireless_songs_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position comes from RecyclerView and is expected to be within mSong's bounds.
        final Music music = mSong.get(position);
        holder.setData(music, position);
    }

    @Override
    public int getItemCount() {
        return mSong.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "SongAdapter";
        /**
         * Set on every bind and read by the click handler, so a tap reports the position this
         * holder was last bound to.
         */
        private int mPosition;
        View songView;
        TextView tv_position;
        final ImageView iv_icon;
        TextView tv_title;
        TextView iv_singer;
        LinearLayout ll_list_item_wireless;
        TextView tv_time;
        TextView tv_album;


        public ViewHolder(View itemView) {

            super(itemView);
            this.songView = itemView;
            tv_position = itemView.findViewById(R.id.tv_position);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_singer = itemView.findViewById(R.id.iv_singer);
            tv_time = itemView.findViewById(R.id.tv_time);

            tv_album = itemView.findViewById(R.id.tv_album);
            ll_list_item_wireless = itemView.findViewById(R.id.ll_list_item_wireless);
            ll_list_item_wireless.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listen != null) {
                        listen.onClick_Song(mPosition);
                        if (previousView != null) {
                            // Puts the previously tapped row back to the unselected drawable
                            // before the new row is highlighted.
                            previousView.setBackground(v.getResources().getDrawable(R.drawable.bg_list_item_purple));
                        }
                        v.setBackground(v.getResources().getDrawable(R.drawable.bg_list_item_purple_select));
                        // Example: a tap on row 2 finds previousView null, highlights row 2 and
                        // stores viewMap[2]. A later tap on row 5 then resets viewMap[2] and
                        // highlights row 5.
                        previousView = viewMap.get(mPosition);
                    }
                }
            });
        }

        public void setData(Music item, int mPosition) {

            this.mPosition = mPosition;
            iv_singer.setText(item.getArtist());
            tv_title.setText(item.getName());
            tv_album.setText(item.getAlbum());
            tv_time.setText(SongOperate.timeToString(item.getDuration()));
            // Shown 1-based, so position 0 displays "1".
            tv_position.setText(String.valueOf((mPosition + 1)));
            // Recorded so the click handler can find this row's view again by position.
            viewMap.put(mPosition, itemView);
        }
    }

    public interface OnSongItemClickListen {
        void onClick_Song(int position);
    }
}
