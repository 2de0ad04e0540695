/*
 * Pending scroll request for a RecyclerView, applied once per step call. A jump to a position
 * takes precedence over a smooth scroll; a smooth scroll needs a positive duration, and frequent
 * consecutive updates are logged.
 */
package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
    public int duration;
    public int dx;
    public int dy;
    public BaseInterpolator interpolator;
    public boolean pending;
    /**
     * A value of 0 or more means an instant jump is pending; -1 means none.
     */
    public int targetPosition;
    /**
     * Counts consecutive steps that applied a smooth scroll; it resets on the first step with
     * nothing pending.
     */
    public int updateCount;

    public final void step(RecyclerView recyclerView) {
        int target = this.targetPosition;
        if (target >= 0) {
            // The jump is consumed and any pending smooth scroll is cancelled along with it.
            this.targetPosition = -1;
            recyclerView.scrollToPosition(target);
            this.pending = false;
            return;
        }
        if (this.pending) {
            BaseInterpolator baseInterpolator = this.interpolator;
            // With no interpolator a duration below 1 is rejected with the duration message; with
            // an interpolator it is rejected with the interpolator message; e.g. an interpolator
            // and duration 0 gives the second one.
            if (baseInterpolator == null || this.duration >= 1) {
                int scrollDuration = this.duration;
                if (scrollDuration >= 1) {
                    recyclerView.smoothScrollBy(this.dx, this.dy, baseInterpolator, scrollDuration);
                    int count = this.updateCount + 1;
                    this.updateCount = count;
                    // Warns once more than 10 smooth scrolls arrive without an idle step between
                    // them.
                    if (count > 10) {
                        Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
                    }
                    this.pending = false;
                    return;
                }
                Logger2.fail("Scroll duration must be a positive number");
                return;
            }
            Logger2.fail("If you provide an interpolator, you must set a positive duration");
            return;
        }
        this.updateCount = 0;
    }
}
