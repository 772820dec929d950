/*
 * Shows WirelessItemBean rows, each with a title and an icon loaded through Glide. A tap on a
 * row's button area or on its go arrow is forwarded to one OnItemClickListener with the position
 * the holder was last bound to. Binding looks up the icon and title views again in the holder's
 * own itemView, so each row shows its own bean even though the adapter-level view fields point at
 * the newest row. A null data list gives an empty list.
 */
package snow.music.activity.audio.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import snow.music.R;

public class WirelessRecyclerAdapter extends RecyclerView.Adapter<WirelessRecyclerAdapter.InnerHolder> {

    private final List<WirelessItemBean> mData;
    /**
     * These fields are shared by all holders and overwritten by each new one, so they point at the
     * most recently created row; a holder binds its data into its own row's views.
     */
    private ImageView mIcon;
    private TextView mTitle;
    private RelativeLayout rl_button;
    private ImageView list_view_go;
    private boolean lastone=false;

    /**
     * Passed to Glide at bind time, so image loads follow this context's lifecycle.
     */
    Context context;
    public WirelessRecyclerAdapter(Context context, List<WirelessItemBean> data) {

        this.context = context;
        this.mData = data;



    }

    public void setOnItemClickListener(OnItemClickListener item) {
        this.onItemClickListener = item;
    }


    public OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_* attributes on the layout's root are not applied
        // when the view is inflated.
        View itemView = View.inflate(parent.getContext(), R.layout.item_list_wireless, null);
        return new InnerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {

        holder.setData(context, mData.get(position), position);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, although onBindViewHolder still reads mData directly.
        return mData != null ? mData.size() : 0;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {


        /**
         * Position from the latest bind; both click handlers report it.
         */
        private int mPosition;

        public InnerHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.list_view_icon);

            mTitle = itemView.findViewById(R.id.list_view_title);
            rl_button=itemView.findViewById(R.id.rl_button);
            list_view_go=itemView.findViewById(R.id.list_view_go);
            // Both the go arrow and the surrounding button area call the same listener with the
            // same position.
            list_view_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        onItemClickListener.OnItemClick(mPosition);
                    }
                }
            });
            rl_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        onItemClickListener.OnItemClick(mPosition);
                    }
                }
            });
        }

        //1.给列表设置数据
        public void setData(Context context, WirelessItemBean itemBean, int position) {
            // Saved before loading so a tap after rebinding reports the new position.
            this.mPosition = position;

                // An icon of -1 loads the default drawable; any other value is passed to Glide as
                // a drawable resource id.
                Glide.with(context).load(itemBean.icon == -1 ?
                        R.drawable.ic_baseline_bluetooth_wifi : itemBean.icon).into((ImageView) itemView.findViewById(R.id.list_view_icon));

            ((TextView) itemView.findViewById(R.id.list_view_title)).setText(itemBean.title);

        }
    }
    //自定义点击事件
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
