package unnamed;


import com.google.android.material.carousel.CarouselLayoutManager;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * Work posted to run after the current pass; kind picks it: 17 lays a resized carousel out again,
 * 21 runs the task waiting for the next frame, 27 moves focus into the danmaku list.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 17:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 21: {
                NextDrawExecutor executor = (NextDrawExecutor) this.target;
                Runnable pending = executor.pending;
                if (pending != null) {
                    pending.run();
                    executor.pending = null;
                }
                return;
            }
            case 27:
                ((CustomRecyclerView) ((DanmakuDialogFragment) this.target).binding.recycler).requestFocus();
                return;
            default:
                return;
        }
    }
}
