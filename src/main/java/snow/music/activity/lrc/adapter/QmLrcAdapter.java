/*
 * Shows QmBean search results in a RecyclerView, each row giving its 1-based number, title, singer
 * and album name. A click passes the row's position to the listener set through
 * setOnSongItemClickListen and moves one selection mark to that row, hiding the mark shown last.
 * Binding stores every row's mark view in viewMap by position, which is how the click handler
 * finds the previous mark.
 */
package snow.music.activity.lrc.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import snow.music.R;
import snow.music.activity.lrc.bean.QmBean;

public class QmLrcAdapter extends RecyclerView.Adapter<QmLrcAdapter.ViewHolder> {
    private static final String TAG = "QmLrcAdapter";
    private OnSongItemClickListen listen;
    private View previousView;

    /**
     * Position to mark view, written on each bind and read on click; it only grows.
     */
    private Map<Integer,View> viewMap;

    public void setOnSongItemClickListen(OnSongItemClickListen listen){
        this.listen = listen;
    }
    public interface OnSongItemClickListen{
        void onClick_Song(int number,View view);
    }
    public List<QmBean> qmBeans;
    public QmLrcAdapter(List<QmBean> songList){
        qmBeans = songList;
        viewMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to the position it was first bound to,
        // which the position-keyed viewMap relies on.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lrc_qm_list,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(qmBeans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return qmBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private static final String TAG = "SongAdapter";
        View songView;
        FrameLayout frameLayout;
        TextView tvPosition;
        TextView tvTitle;
        TextView tvSinger;
        TextView tvAlbum;

        private int mPosition;
        public ViewHolder(final View itemView) {
            super(itemView);
            songView = itemView;
            frameLayout = itemView.findViewById(R.id.mark);
            tvPosition = itemView.findViewById(R.id.tvPosition);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSinger = itemView.findViewById(R.id.tvSinger);
            tvAlbum = itemView.findViewById(R.id.tvAlbum);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until a listener is registered, and the mark stays as it
                    // is.
                    if (listen!=null){
                        listen.onClick_Song(mPosition,view);
                        // Hiding the old mark before showing the new one keeps at most one row
                        // marked; previousView stays null until the first click.
                        if (previousView!=null){
                            previousView.setVisibility(View.GONE);
                        }
                        view.findViewById(R.id.mark).setVisibility(View.VISIBLE);
                        // Looks up the mark of the row just clicked, ready to be hidden on the
                        // next click.
                        previousView = viewMap.get(mPosition);
                    }
                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void setData(QmBean qmBean, int position) {
            mPosition = position;
            tvTitle.setText(qmBean.getSong());
            tvSinger.setText(qmBean.getSinger());
            tvAlbum.setText(qmBean.getAlbumname());
            // Numbering starts at 1, so position 2 shows "3".
            tvPosition.setText(String.valueOf(position+1));

            viewMap.put(position,frameLayout);
        }
    }
}
