/*
 * Binds a list of ItemBean rows to item_list_backups views showing each title, and reports taps
 * through one OnItemClickListener. A tap on the row area calls OnItemClick(position, -1) and a tap
 * on the delete icon calls OnItemClick(-1, position), so the receiver tells the two apart by which
 * argument is -1. remove drops an entry from the backing list and notifies the RecyclerView so the
 * rows after it rebind and pick up their shifted positions.
 */
package snow.music.activity.setting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import snow.music.R;
import snow.music.activity.setting.beans.ItemBean;

/**
 * The view fields are shared by all holders, so they always point at the views of the most
 * recently created holder. Per-row state and the title view are kept inside each InnerHolder
 * instead.
 */
public class BackupRecyclerAdapter extends RecyclerView.Adapter<BackupRecyclerAdapter.InnerHolder> {
    public OnItemClickListener onItemClickListener;
    private ImageView mIcon,list_view_delete;
    private RelativeLayout rl_button;
    private boolean lastone = false;
    /**
     * The caller's list itself, not a copy: remove shrinks it for the caller too.
     */
    private final List<ItemBean> mData;

    public BackupRecyclerAdapter(List<ItemBean> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_list_backups, null);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        holder.setData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData != null ? mData.size() : 0;
    }

    public void remove(int deleteItem) {
        mData.remove(deleteItem);
        //这只删除数据，但是item内容绑定的数据却不会更新
        //所以需要在删除的时候更新索引
        this.notifyItemRemoved(deleteItem);
        //更新索引
        if (deleteItem < mData.size()) {
            // Example: with 5 items, removing index 1 leaves 4, so rows 1 to 3 rebind (start 1,
            // count 4 - 1 = 3); removing the last row skips this since nothing follows it.
            this.notifyItemRangeChanged(deleteItem, mData.size() - deleteItem);
        }
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        /**
         * mPosition and deleteItem both hold the bound position; the click listeners read them at
         * click time, not at creation.
         */
        private int mPosition;
        private int deleteItem;
        private TextView mTitle;

        public InnerHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.list_view_icon);
            mTitle = itemView.findViewById(R.id.list_view_title);
            rl_button = itemView.findViewById(R.id.rl_button);
            list_view_delete = itemView.findViewById(R.id.list_view_delete);
            list_view_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(-1, deleteItem);
                    }
                }
            });

            rl_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(mPosition, -1);
                    }
                }
            });
        }

        /**
         * Runs on each bind, so a recycled holder reports the current row's position.
         */
        public void setData(ItemBean itemBean, int position) {
            deleteItem = position;
            mPosition = position;
            mTitle.setText(itemBean.title);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, int deletePosition);
    }

}
