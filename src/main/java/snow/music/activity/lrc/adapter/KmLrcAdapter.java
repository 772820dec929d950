/*
 * Lists KmBean search candidates in a RecyclerView, one row per bean showing its 1-based position,
 * title, singer, language and duration. Clicking a row reports its position to the registered
 * listener and moves a single selection mark, hiding the previously marked row's mark and showing
 * the clicked one. viewMap, filled during binding, links each position to its row's mark so the
 * next click can find it.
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
import snow.music.SongOperate;
import snow.music.activity.lrc.bean.KmBean;

public class KmLrcAdapter extends RecyclerView.Adapter<KmLrcAdapter.ViewHolder> {
    private static final String TAG = "KmLrcAdapter";
    private OnSongItemClickListen listen;
    private View previousView;
    /**
     * Maps each bound position to that row's mark view; setData writes entries, the click handler
     * reads them, and nothing removes them.
     */
    private Map<Integer,View> viewMap;

    public void setOnSongItemClickListen(OnSongItemClickListen listen){
        this.listen = listen;
    }
    public interface OnSongItemClickListen{
        void onClick_Song(int number,View view);
    }
    /**
     * Read directly for binding and counting, so changes to this list appear only after the
     * adapter is notified.
     */
    public List<KmBean> kmBeans;


    public KmLrcAdapter(List<KmBean> songList){
        kmBeans = songList;
        viewMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every position its own view type, so RecyclerView reuses a
        // holder only for the position it was built for, and viewMap's entry keeps pointing at
        // that row's mark.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lrc_km_list,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(kmBeans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return kmBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private static final String TAG = "SongAdapter";
        View songView;
        FrameLayout frameLayout;
        TextView tvPosition;
        TextView tvTitle;
        TextView tvSinger;
        TextView tvLanguage;
        TextView tvDuration;

        private int mPosition;
        public ViewHolder(final View itemView) {
            super(itemView);
            songView = itemView;
            frameLayout = itemView.findViewById(R.id.mark);
            tvPosition = itemView.findViewById(R.id.tvPosition);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSinger = itemView.findViewById(R.id.tvSinger);
            tvLanguage = itemView.findViewById(R.id.tvLanguage);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a click changes nothing, not even the mark.
                    if (listen!=null){
                        listen.onClick_Song(mPosition,view);
                        // The earlier mark is hidden first, so clicks leave at most one row
                        // marked; on the first click previousView is null and nothing is hidden.
                        if (previousView!=null){
                            previousView.setVisibility(View.GONE);
                        }
                        view.findViewById(R.id.mark).setVisibility(View.VISIBLE);
                        // This is the clicked row's own mark, stored so the next click hides it.
                        previousView = viewMap.get(mPosition);
                    }
                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void setData(KmBean kmBean, int position) {
            mPosition = position;
            tvSinger.setText(kmBean.getSinger());
            tvTitle.setText(kmBean.getSong());
            tvLanguage.setText(kmBean.getLanguage());
            String d = "0";
            // Only an all-digit duration is formatted: "225" is parsed to 225, while "" or "3:45"
            // shows as timeToString(0).
            if (kmBean.getDuration().matches("\\d+")){
                d = kmBean.getDuration();
            }
            tvDuration.setText(SongOperate.timeToString(Long.parseLong(d)));
            // Positions display 1-based, so position 0 reads "1".
            tvPosition.setText(String.valueOf(position+1));

            viewMap.put(position,frameLayout);
        }
    }
}
