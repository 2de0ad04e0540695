package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;

/**
 * Progress indicator drawable. Its highlight animator, interpolators and progress (0 or 1, the
 * highlight's target) are set up on first use.
 */
public abstract class IndicatorDrawable extends VisibilityAnimation {
    public final Context context;
    public final Geometry geometry;
    public final ActiveIndicator activeIndicator = new ActiveIndicator();
    public ValueAnimator animator;
    public TimeInterpolator showInterpolator;
    public TimeInterpolator hideInterpolator;
    public TimeInterpolator currentInterpolator;
    public float progress;

    public IndicatorDrawable(Context context, Geometry geometry) {
        this.context = context;
        this.geometry = geometry;
    }
}
