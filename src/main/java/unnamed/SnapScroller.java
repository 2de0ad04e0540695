/*
 * Smooth scroller that moves a RecyclerView so the target view reaches the snap position its
 * SnapHelper computes, with the scrolling time capped at 100.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class SnapScroller extends SmoothScroller {
    public final SnapHelper snapHelper;
    public SnapScroller(SnapHelper snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Per-pixel speed falls as density rises; at 400 dpi it is 0.25.
        return 100.0f / displayMetrics.densityDpi;
    }
    @Override
    public final int calculateTimeForScrolling(int i) {
        return Math.min(100, super.calculateTimeForScrolling(i));
    }
    @Override
    public final void onTargetFound(View view, SmoothScrollAction action) {
        SnapHelper helper = this.snapHelper;
        int[] distances = helper.calculateDistanceToFinalSnap(helper.recyclerView.getLayoutManager(), view);
        int i2 = distances[0];
        int i3 = distances[1];
        // The duration is the capped time divided by 0.3356, rounded up, so a time of 100 gives
        // 298; a zero duration leaves the action unchanged.
        int max = (int) Math.ceil(((double) calculateTimeForScrolling(Math.max(Math.abs(i2), Math.abs(i3)))) / 0.3356d);
        if (max > 0) {
            action.dx = i2;
            action.dy = i3;
            action.duration = max;
            action.interpolator = decelerateInterpolator;
            action.pending = true;
        }
    }
}
