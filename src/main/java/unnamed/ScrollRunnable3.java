/*
 * Scrolls a RecyclerView to a stored position when run. mode picks between two branches that do
 * the same thing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollRunnable3 implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollRunnable3(RecyclerView recyclerView, int position, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int position = this.position;
        RecyclerView recyclerView = this.recyclerView;
        switch (mode) {
            case 0:
                // scrollToPosition jumps straight to the item without a smooth scroll.
                recyclerView.scrollToPosition(position);
                return;
            default:
                recyclerView.scrollToPosition(position);
                return;
        }
    }
}
