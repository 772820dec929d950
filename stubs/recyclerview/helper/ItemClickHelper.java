/*
 * Stand-in for the RecyclerView item-click helper library, which no package registry here serves.
 * An adapter binds each item view (or a view inside it); a click reports the item's adapter
 * position, the clicked view's id, the view and its ViewHolder, while attached to a RecyclerView.
 */
package recyclerview.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickHelper {
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void detach() {
        mRecyclerView = null;
    }

    public void bindClickListener(View view) {
        view.setOnClickListener(v -> {
            if (mRecyclerView == null || mOnItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = mRecyclerView.findContainingViewHolder(v);
            if (holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(holder.getAdapterPosition(), v.getId(), v, holder);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder);
    }
}
