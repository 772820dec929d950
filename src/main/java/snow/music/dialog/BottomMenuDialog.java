/*
 * A bottom dialog built through Builder. The Builder collects a title, menu items (an icon, a
 * title already resolved to a string, and a tint flag) and a click listener, and build copies them
 * into a new dialog's fields. onInitDialog, run while BottomDialog creates the dialog, fills the
 * layout's title and list, and the adapter's click helper passes the tapped position to the
 * listener together with the dialog. The fields come only from the Builder, so a re-created dialog
 * is dismissed instead of being shown empty.
 */
package snow.music.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import recyclerview.helper.ItemClickHelper;
import snow.music.R;

/**
 * Bottom dialog listing menu items, each an icon and a title; a tap reports the item's position.
 */
public class BottomMenuDialog extends BottomDialog {
    private String mDialogTitle;
    private List<MenuItem> mMenuItems;
    private OnMenuItemClickListener mMenuItemClickListener;

    @Override
    protected void onInitDialog(AppCompatDialog dialog) {
        dialog.setContentView(R.layout.dialog_bottom_menu);
        TextView tvDialogTitle = dialog.findViewById(R.id.tvTitle);
        RecyclerView rvMenuItems = dialog.findViewById(R.id.rvMenuItems);
        // Fails at once with a NullPointerException if dialog_bottom_menu lacks either view.
        Objects.requireNonNull(tvDialogTitle);
        Objects.requireNonNull(rvMenuItems);
        tvDialogTitle.setText(mDialogTitle);
        rvMenuItems.setLayoutManager(new LinearLayoutManager(getContext()));
        MenuItemAdapter adapter = new MenuItemAdapter(mMenuItems);
        // The position is the item's index in mMenuItems, in the order addMenuItem was called;
        // with no listener set, a tap does nothing.
        adapter.mItemClickHelper.setOnItemClickListener((position, viewId, view, holder) -> {
            if (mMenuItemClickListener != null) {
                mMenuItemClickListener.onMenuItemClicked(dialog, position);
            }
        });
        rvMenuItems.setAdapter(adapter);
    }

    @Override
    protected boolean keepOnRestarted() {
        // The Builder's values are not saved in the fragment's state, so a dialog re-created from
        // saved state is dropped.
        return false;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClicked(@NonNull AppCompatDialog dialog, int position);
    }

    /**
     * tintIcon: the icon takes the text colour (false keeps a coloured icon, such as a store's).
     */
    private static class MenuItem {
        private final int mIconId;
        private final String mTitle;
        private final boolean mTintIcon;

        MenuItem(int iconId, String title, boolean tintIcon) {
            mIconId = iconId;
            mTitle = title;
            mTintIcon = tintIcon;
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mDialogTitle = "";
        private final List<MenuItem> mMenuItems = new ArrayList<>();
        private OnMenuItemClickListener mMenuItemClickListener;

        public Builder(@NonNull Context context) {
            mContext = Objects.requireNonNull(context);
        }

        public Builder setTitle(@NonNull String title) {
            // A null title throws immediately instead of leaving the title unset.
            mDialogTitle = Objects.requireNonNull(title);
            return this;
        }

        public Builder addMenuItem(@DrawableRes int iconId, @StringRes int titleId) {
            return addMenuItem(iconId, titleId, true);
        }

        public Builder addMenuItem(@DrawableRes int iconId, @StringRes int titleId, boolean tintIcon) {
            // The title is turned into a string now, using the builder's context.
            mMenuItems.add(new MenuItem(iconId, mContext.getString(titleId), tintIcon));
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            mMenuItemClickListener = listener;
            return this;
        }

        public BottomMenuDialog build() {
            BottomMenuDialog dialog = new BottomMenuDialog();
            dialog.mDialogTitle = mDialogTitle;
            // The list is copied, so later addMenuItem calls on the same builder leave dialogs
            // that are already built unchanged; one builder can build several dialogs.
            dialog.mMenuItems = new ArrayList<>(mMenuItems);
            dialog.mMenuItemClickListener = mMenuItemClickListener;
            return dialog;
        }
    }

    private static class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ViewHolder> {
        private final List<MenuItem> mMenuItems;
        /**
         * One click helper per adapter; it is attached and detached along with the RecyclerView.
         */
        private final ItemClickHelper mItemClickHelper = new ItemClickHelper();

        MenuItemAdapter(List<MenuItem> menuItems) {
            mMenuItems = menuItems;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            mItemClickHelper.attachToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            mItemClickHelper.detach();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bottom_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MenuItem menuItem = mMenuItems.get(position);
            holder.icon.setImageResource(menuItem.mIconId);
            // The colour filter is set or cleared on every bind, because a recycled holder still
            // carries the filter of the item it showed before.
            if (menuItem.mTintIcon) {
                // The icon takes the title's current text colour, so it follows the theme's text
                // colour.
                holder.icon.setColorFilter(holder.title.getCurrentTextColor());
            } else {
                holder.icon.clearColorFilter();
            }
            holder.title.setText(menuItem.mTitle);
            // Every bound item view is given the helper's click handling, including views that are
            // reused.
            mItemClickHelper.bindClickListener(holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mMenuItems.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView title;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                // The ids come from item_bottom_menu; the holder keeps the views so binding does
                // not look them up again.
                icon = itemView.findViewById(R.id.ivIcon);
                title = itemView.findViewById(R.id.tvMenuTitle);
            }
        }
    }
}
