package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Puts a windowed list back where the user saw it after rows were added to (kinds 0 and 2) or
 * taken from (kinds 1 and 3) the front of its window: the row that was first visible returns to
 * its old top offset.
 */
public final class ScrollAction implements Runnable {
    public final LinearLayoutManager manager;
    public final int first;
    public final int count;
    public final int top;
    public final int kind;

    public ScrollAction(LinearLayoutManager manager, int first, int count, int top, int kind) {
        this.manager = manager;
        this.first = first;
        this.count = count;
        this.top = top;
        this.kind = kind;
    }

    @Override
    public void run() {
        int position = kind == 0 || kind == 2 ? first + count : Math.max(0, first - count);
        manager.scrollToPositionWithOffset(position, top);
    }
}
