package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter bound to the screen that owns it: the owner hears the rows' clicks, items are the
 * rows.
 */
public abstract class BoundAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final Object owner;
    public final List<Object> items = new ArrayList<>();

    public BoundAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Rebinds count rows from start.
    public void notifyRange(int start, int count) {
        notifyItemRangeChanged(start, count);
    }
}
