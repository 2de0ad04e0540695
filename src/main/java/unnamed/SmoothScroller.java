package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list smoothly until the item at targetPosition is laid out, then hands it to
 * onTargetFound for the final approach. The scroller runs while running is set; pendingInitialRun
 * marks a scroller that has not had its first animation frame yet.
 */
public abstract class SmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final DisplayMetrics displayMetrics;
    public final SmoothScrollAction action = new SmoothScrollAction();
    public RecyclerView recyclerView;
    public View targetView;
    public int targetPosition = -1;
    public boolean running;
    public boolean pendingInitialRun;
    public float millisPerPixel = -1.0f;

    public SmoothScroller(Context context) {
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.action.targetPosition = -1;
    }

    /** Milliseconds one pixel of scrolling takes: 25 ms per inch by default. */
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25.0f / displayMetrics.densityDpi;
    }

    /** Time to scroll dx pixels, rounded up to whole milliseconds. */
    public int calculateTimeForScrolling(int dx) {
        if (this.millisPerPixel < 0.0f) {
            this.millisPerPixel = calculateSpeedPerPixel(this.displayMetrics);
        }
        return (int) Math.ceil(Math.abs(dx) * this.millisPerPixel);
    }

    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        this.targetPosition = -1;
        this.targetView = null;
        this.recyclerView = null;
    }

    /**
     * One animation frame after the list scrolled by dx, dy. Once the target item's view is laid
     * out, the final scroll to it is set up and the scroller stops.
     */
    public final void onAnimation(int dx, int dy) {
        RecyclerView recyclerView = this.recyclerView;
        if (this.targetPosition == -1 || recyclerView == null) {
            stop();
            return;
        }
        this.pendingInitialRun = false;
        if (this.targetView == null && recyclerView.getLayoutManager() != null) {
            this.targetView = recyclerView.getLayoutManager().findViewByPosition(this.targetPosition);
        }
        if (this.targetView != null) {
            if (recyclerView.getChildLayoutPosition(this.targetView) == this.targetPosition) {
                onTargetFound(this.targetView, this.action);
                this.action.step(recyclerView);
                stop();
                return;
            }
            this.targetView = null;
        }
        this.action.step(recyclerView);
    }

    /** Sets up action to bring the target view to its final place. */
    public abstract void onTargetFound(View targetView, SmoothScrollAction action);
}
