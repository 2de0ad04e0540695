/*
 * Fades a SwipeRefreshLayout's progress drawable by interpolating its alpha linearly from
 * startAlpha to endAlpha over the animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAlphaAnimation extends Animation {
    public final SwipeRefreshLayout refreshLayout;
    public final int startAlpha;
    public final int endAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int start, int end) {
        this.refreshLayout = swipeRefreshLayout;
        this.startAlpha = start;
        this.endAlpha = end;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        RefreshProgressDrawable progressDrawable = this.refreshLayout.G;
        // Truncates toward zero. Example: start 76, end 255, interpolatedTime 0.5 give 89.5 + 76 =
        // 165.5, set as 165.
        int alpha = (int) ((interpolatedTime * (this.endAlpha - this.startAlpha)) + this.startAlpha);
        progressDrawable.setAlpha(alpha);
    }
}
