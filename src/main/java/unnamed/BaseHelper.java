package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.motion.MotionUtils;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Base of shared helpers; kind tells the subclass's role. Also holds theme lookups.
 */
public abstract class BaseHelper {
    public final int kind;

    public BaseHelper(int kind) {
        this.kind = kind;
    }

    /** The motion interpolator the theme names in attr, or fallback when it names none. */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator fallback) {
        return MotionUtils.resolveThemeInterpolator(context, attr, fallback);
    }

    /** Wraps context with the Material theme overlay given in attrs or the default style. */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
