package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for lists of RecyclerHolder rows that are dragged to reorder, in the
 * directions given (ItemTouchHelper.UP/DOWN/LEFT/RIGHT flags); rows are never swiped away.
 */
public abstract class DragTouchCallback extends ItemTouchHelper.Callback {
    public final int dragDirs;

    public DragTouchCallback(int dragDirs) {
        this.dragDirs = dragDirs;
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerHolder viewHolder) {
        return makeMovementFlags(dragDirs, 0);
    }

    public abstract boolean onMove(RecyclerHolder source, RecyclerHolder target);

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags(recyclerView, (RecyclerHolder) viewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return onMove((RecyclerHolder) source, (RecyclerHolder) target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // No swipe directions are given, so ItemTouchHelper never swipes a row.
    }
}
