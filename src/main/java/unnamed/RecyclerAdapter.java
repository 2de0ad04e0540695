/*
 * Funnels every bind, with or without payloads, into onBindViewHolderItem. Every position gets the
 * view type returned by getItemViewType(), which is 0 unless overridden, and every item id is -1
 * unless getItemId is overridden.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter of the app's lists: RecyclerView's adapter, whose rows are bound in
 * onBindViewHolderItem and whose row type comes from getItemViewType().
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerHolder> {

    public abstract RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderItem(RecyclerHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        onBindViewHolderItem(holder, position);
    }

    /**
     * Payloads are dropped, so a partial update rebinds the whole row.
     */
    public void onBindViewHolder(RecyclerHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    public abstract int getItemCount();

    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType();
    }

    /**
     * Stable ids can only be switched on before any observer registers, because RecyclerView
     * rejects the change after that. Afterwards a warning is logged and the setting is left
     * unchanged.
     */
    public final void setHasStableIds() {
        if (!hasObservers()) {
            setHasStableIds(true);
        } else {
            Logger2.warn("Cannot change whether this adapter has " +
                    "stable IDs while the adapter has registered observers.");
        }
    }

    /**
     * -1 equals RecyclerView.NO_ID.
     */
    public long getItemId(int position) {
        return -1;
    }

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
