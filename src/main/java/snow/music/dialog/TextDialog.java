/*
 * Shows a list of title/detail pairs in a bottom dialog, optionally over a blurred copy of a
 * supplied bitmap. Builder gathers the title, the items, a click listener and the bitmap, and
 * build copies them into a new dialog. onInitDialog inflates the layout, binds the items through
 * MenuItemAdapter and prepares the background. The bitmap is blurred and tinted at once, cropped
 * to the window height with rounded top corners when the dialog is shown, and recycled when the
 * dialog is cancelled. Item clicks reach the listener together with the dialog and the item
 * position.
 */
package snow.music.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import per.goweii.burred.Blurred;

import recyclerview.helper.ItemClickHelper;

import snow.music.GlideApp;
import snow.music.R;
import snow.music.activity.player.PlayerActivity;
import snow.music.activity.util.AddressUtil;
import snow.music.activity.util.BitmapUtil;
import snow.music.activity.util.RoundCornersTransformation;
import snow.music.util.DimenUtil;
import snow.music.util.ScreenUtil;
import snow.player.util.SharedUtil;

public class TextDialog extends BottomDialog {

    /**
     * Builder always overwrites this value, starting from the dialog string resource.
     */
    private String mDialogTitle = "";
    private OnMenuItemClickListener mMenuItemClickListener;
    private Bitmap mBitmap;
    private List<MenuItem> mInformation = new ArrayList<>();

    public static TextDialog newInstance() {
        return new TextDialog();
    }

    @Override
    protected void onInitDialog(final AppCompatDialog dialog) {
        dialog.setContentView(R.layout.dialog_bottom_menu);
        TextView tvDialogTitle = dialog.findViewById(R.id.tvTitle);
        RecyclerView rvMenuItems = dialog.findViewById(R.id.rvMenuItems);
        Objects.requireNonNull(tvDialogTitle);
        Objects.requireNonNull(rvMenuItems);
        tvDialogTitle.setText(mDialogTitle);
        rvMenuItems.setLayoutManager(new LinearLayoutManager(getContext()));
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(mInformation);
        // The helper reports position, view id, view and holder. Only the position is forwarded,
        // along with the dialog, to the caller's listener.
        menuItemAdapter.setOnMenuItemClickListener((position, viewId, view, holder) -> {
            if (this.mMenuItemClickListener != null){
                this.mMenuItemClickListener.onMenuItemClicked(dialog, position);
            }
        });
        rvMenuItems.setAdapter(menuItemAdapter);
        if (mBlurred == null) {
            mBlurred = new Blurred();
        }
        if (mBitmap != null) {
            // recycleOriginal(false) keeps the caller's bitmap usable. The blurred result replaces
            // mBitmap, and the later crop and recycle steps work on that result.
            mBitmap = mBlurred.bitmap(mBitmap).keepSize(true).recycleOriginal(false).scale(0.1f).radius(45).blur();
            Context context = getContext();
            if(context != null) {
                // The tint depends on whether the dark theme is active. Without a context, the
                // blurred bitmap is used untinted.
                mBitmap = BitmapUtil.addColorLayer(mBitmap, AddressUtil.isDarkThemeCurrentlyActive(context), 70);
            }
        } else if (PlayerActivity.isPlayer) {
            // With no bitmap, a transparent window background is used only when three things hold:
            // PlayerActivity.isPlayer is true, the stored transparency setting is on, and the
            // stored dialog style equals 1. Any other case keeps the default background.
            boolean isCover = SharedUtil.getBoolean(dialog.getContext(), SharedUtil.IS_PLAYER_BG_TRANSPARENT, SharedUtil.IS_PLAYER_BG_TRANSPARENT_DEFAULT);
            if (isCover) {
                int style = SharedUtil.getInt(dialog.getContext(), SharedUtil.PLAYER_DIALOG_STYLE, SharedUtil.PLAYER_DIALOG_STYLE_DEFAULT);
                if (style == 1) {
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_bottom_dialog_transparent);
                }
            }
        }

        // The decor view's height is read here, after the window is shown, and it sets the crop
        // height. Before the window is laid out, a view reports a height of 0.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                View decorView = dialog.getWindow().getDecorView();
                Context context = getContext();
                if (mBitmap != null && context != null){
                    // The two transformations round only the top-left and top-right corners by the
                    // dialog_radius dimension, leaving the bottom edge square.
                    RoundCornersTransformation lt = new RoundCornersTransformation(getContext(), DimenUtil.getDimenPx(getResources(), R.dimen.dialog_radius), RoundCornersTransformation.CornerType.LEFT_TOP);
                    RoundCornersTransformation rt = new RoundCornersTransformation(getContext(), DimenUtil.getDimenPx(getResources(), R.dimen.dialog_radius), RoundCornersTransformation.CornerType.RIGHT_TOP);
                    // Worked example: bitmap height 2000, decor 800 and navigation bar 130. Then
                    // he = 75, the crop starts at row 1125 and is 800 rows tall. With a bitmap
                    // less than he rows taller than the decor, the crop starts at row 0.
                    int y = Math.abs(mBitmap.getHeight() - decorView.getHeight());
                    int h = mBitmap.getHeight();
                    int he = ScreenUtil.getBottomStatusHeight(context);
                    he = Math.max(he - 55, 0);
                    // The start row is clamped to the range 0..h. The crop keeps the full width
                    // and exactly the decor's height in rows.
                    mBitmap = Bitmap.createBitmap(mBitmap, 0, Math.max(Math.min(y - he, h), 0), mBitmap.getWidth(), decorView.getHeight());
                    // Glide's memory and disk caches are both skipped, so the cropped bitmap is
                    // never stored in or served from them. When it is ready, the loaded drawable
                    // becomes the window background.
                    GlideApp.with(context)
                            .load(mBitmap)
                            .error(R.mipmap.ic_cover_play)
                            .placeholder(R.mipmap.ic_cover_play)
                            .transform(lt, rt)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    dialog.getWindow().setBackgroundDrawable(resource);
                                }
                            });
                }
            }
        });
        // Recycling happens on cancel, not on every dismiss. mBitmap is then nulled so that a
        // later show skips the background step.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mBitmap != null){
                    mBitmap.recycle();
                    mBitmap = null;
                }
            }
        });
    }

    @Override
    protected boolean keepOnRestarted() {
        return false;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClicked(@NonNull AppCompatDialog dialog, int position);
    }

    /**
     * The title and the detail text of one item, both display strings.
     */
    private static class MenuItem {
        private final String mTitle;
        private final String mDetailed;

        public MenuItem(@NonNull String title, @NonNull String detailed) {
            Preconditions.checkNotNull(title);
            Preconditions.checkNotNull(detailed);
            mTitle = title;
            mDetailed = detailed;
        }

        public String getDetail() {
            return mDetailed;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mDialogTitle;
        private final List<MenuItem> mMenuItems;
        private OnMenuItemClickListener mMenuItemClickListener;
        private Bitmap mBitmap;

        /**
         * The default title is the dialog string resource. The item list starts empty, and an
         * empty list yields a dialog with only the title.
         */
        public Builder(@NonNull Context context) {
            this.mContext = context;
            this.mDialogTitle = context.getString(R.string.dialog);
            this.mMenuItems = new ArrayList<>();
        }

        /**
         * The bitmap reference is stored as is, not copied. onInitDialog uses it as the blur
         * source.
         */
        public Builder setGaussian(Bitmap bitmap) {
            this.mBitmap = bitmap;
            return this;
        }

        public Builder setTitle(@NonNull String title) {
            this.mDialogTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int titleId) {
            this.mDialogTitle = mContext.getString(titleId);
            return this;
        }

        public Builder addMenuItem(@NonNull String menuTitle, @NonNull String detailed) {
            Preconditions.checkNotNull(menuTitle);
            Preconditions.checkNotNull(detailed);
            mMenuItems.add(new MenuItem(menuTitle, detailed));
            return this;
        }

        /**
         * Both ids are resolved to strings at once, so the texts follow the context's
         * configuration at the time of this call.
         */
        public Builder addMenuItem(@StringRes int menuTitle, int detailed) {
            mMenuItems.add(new MenuItem(mContext.getString(menuTitle), mContext.getString(detailed)));
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            this.mMenuItemClickListener = listener;
            return this;
        }

        public TextDialog build() {
            TextDialog dialog = TextDialog.newInstance();
            dialog.mDialogTitle = this.mDialogTitle;
            dialog.mBitmap = this.mBitmap;
            // The dialog gets its own copy of the list, so items added to the builder after
            // build() do not appear in it.
            dialog.mInformation = new ArrayList<>(this.mMenuItems);
            dialog.mMenuItemClickListener = this.mMenuItemClickListener;
            return dialog;
        }
    }

    /**
     * Binds each MenuItem to an item_text_menu row, shows the detail in an EditText, and routes
     * every row click through one shared ItemClickHelper.
     */
    private static class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ViewHolder> {
        private final List<MenuItem> mMenuItems;
        private final ItemClickHelper mItemClickHelper;

        public MenuItemAdapter(@NonNull List<MenuItem> menuItems) {
            Preconditions.checkNotNull(menuItems);
            this.mMenuItems = menuItems;
            this.mItemClickHelper = new ItemClickHelper();
        }

        public void setOnMenuItemClickListener(ItemClickHelper.OnItemClickListener listener) {
            this.mItemClickHelper.setOnItemClickListener(listener);
        }

        /**
         * The helper follows the adapter: it is attached when the adapter joins a RecyclerView and
         * detached when it leaves.
         */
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
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_text_menu, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MenuItem menuItem = mMenuItems.get(position);
            holder.menuTitle.setText(menuItem.getTitle());
            holder.detail.setText(menuItem.getDetail());
            // Every bind hands the row view to the helper again, including rows reused for a new
            // position.
            mItemClickHelper.bindClickListener(holder.itemView);
        }

        @Override
        public int getItemCount() {
            // With no items the list stays empty and no rows are bound.
            return mMenuItems.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView menuTitle;
            public final EditText detail;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                menuTitle = itemView.findViewById(R.id.tvMenuTitle);
                detail = itemView.findViewById(R.id.etMenu);
            }
        }
    }
}
