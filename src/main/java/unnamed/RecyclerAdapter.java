package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter whose notify methods forward to mObservable.
 */
public abstract class RecyclerAdapter {

    public final AdapterObservable mObservable = new AdapterObservable();

    public boolean mHasStableIds = false;

    public abstract RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerHolder holder, int position);

    /**
     * Payloads are ignored by default and the full bind runs.
     */
    public void onBindViewHolder(RecyclerHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    public abstract int getItemCount();

    public int getItemViewType() {
        return 0;
    }

    /**
     * The flag can only switch on, and only before any observer registers. Otherwise a warning is
     * logged and the flag stays as it was.
     */
    public final void setHasStableIds() {
        if (!mObservable.hasObservers()) {
            mHasStableIds = true;
        } else {
            Logger2.warn("Cannot change whether this adapter has " +
                    "stable IDs while the adapter has registered observers.");
        }
    }

    /**
     * -1 marks an item with no id.
     */
    public long getItemId(int position) {
        return -1;
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    /**
     * Passes a null payload and a count of 1.
     */
    public final void notifyItemChanged(int position) {
        mObservable.notifyChangedRange(position, null, 1);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        mObservable.notifyInserted(positionStart, itemCount);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        mObservable.notifyChangedRange(positionStart, null, itemCount);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mObservable.notifyRemoved(positionStart, itemCount);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        mObservable.notifyMoved(fromPosition, toPosition);
    }

    /**
     * Returning false reports that the holder is not kept for reuse.
     */
    public boolean onFailedToRecycleView(RecyclerHolder holder) {
        return false;
    }

    public void onViewAttachedToWindow(RecyclerHolder holder) {
    }

    public void onViewDetachedFromWindow(RecyclerHolder holder) {
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }
}
