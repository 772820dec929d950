package snow.music.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items of which one at most is checked: checking one unchecks the others.
 */
public class CheckGroup {
    private final List<CheckItem> mItems = new ArrayList<>();
    private OnCheckedItemChangeListener mListener;

    public void addItem(CheckItem item) {
        // Ids are not checked for duplicates; items sharing an id get checked together.
        mItems.add(item);
    }

    /**
     * Checks the item with this id, unchecks the rest and tells the listener.
     */
    public void setChecked(int id) {
        // Every item is called on each call, even if it was checked already. An id no item has
        // unchecks them all.
        for (CheckItem item : mItems) {
            if (item.getId() == id) {
                item.onChecked();
            } else {
                item.onUnchecked();
            }
        }
        // The listener is told even when the checked id did not change.
        if (mListener != null) {
            mListener.onCheckedItemChanged(id);
        }
    }

    public void setOnCheckedItemChangeListener(OnCheckedItemChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedItemChangeListener {
        void onCheckedItemChanged(int checkedItemId);
    }

    public static abstract class CheckItem {
        private final int mId;

        public CheckItem(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }

        public abstract void onChecked();

        public abstract void onUnchecked();
    }
}
