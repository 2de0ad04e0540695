/*
 * Shared interpolator instances plus float and int linear interpolation helpers.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolationUtils {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final o81 fastOutSlowInInterpolator = new o81(1);
    public static final o81 accelerateInterpolator = new o81(0);
    public static final o81 defaultInterpolator = new o81(o81.e);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float start, float end, float fraction) {
        return ValueObject.interpolate(end, start, fraction, start);
    }

    /**
     * Clamps value to [min, max] and maps it to a fraction. Example: 0 to 10 over 100 to 200 with
     * value 150 gives fraction 0.5; min equal to max returns early, so no division by zero.
     */
    public static float interpolateClamped(float startVal, float endVal, float min, float max, float value) {
        if (value <= min) {
            return startVal;
        }
        if (value >= max) {
            return endVal;
        }
        return lerp(startVal, endVal, (value - min) / (max - min));
    }

    /**
     * Rounds the scaled difference before adding start. Example: start 10, end 20, fraction 0.25
     * gives round(2.5) = 3, so 13.
     */
    public static int lerpInt(int start, float fraction, int end) {
        return Math.round(fraction * (end - start)) + start;
    }
}
