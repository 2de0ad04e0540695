package unnamed;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * An adapter over a list that is replaced as a whole (submitList); the differ works out what
 * changed, comparing the items by equals. Rows are bound in bindItem.
 */
public abstract class BaseRecyclerAdapter extends RecyclerAdapter {
    public static final DiffUtil.ItemCallback<Object> SAME_ITEM = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final AsyncListDiffer<Object> differ = new AsyncListDiffer<>(this, SAME_ITEM);

    public abstract void bindItem(RecyclerHolder holder, int position);

    @Override
    public void onBindViewHolderItem(RecyclerHolder holder, int position) {
        bindItem(holder, position);
    }

    public Object getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    // Shows list; then runs once the rows follow it.
    public void submitList(List list, Runnable then) {
        differ.submitList(list, then);
    }
}
