/*
 * Gives animation code a float view of one property, chosen by type. For type 0 it is the end
 * fraction of an indicator drawable's active indicator, scaled by 10000. For any other type it is
 * a MaterialButton value reached through MaterialButton.a and MaterialButton.b. Setting the
 * indicator value also decides, from where the value falls, whether a highlight should show, and
 * runs a lazily built animator toward that state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.google.android.material.button.MaterialButton;
import com.lanmo.android.lab.R;

/*
 * Float get/set pair for an indicator drawable (type 0) or a MaterialButton (other types).
 */
public final class MotionProperty extends PlaybackSupport {

    public final int type;

    public MotionProperty(int type) {
        this.type = type;
    }

    @Override
    public float toFloat(Object object) {
        switch (type) {
            // Scaling by 10000 maps a fraction in 0..1 to 0..10000, e.g. 0.25 becomes 2500;
            // setParameter divides by the same factor.
            case 0: return ((IndicatorDrawable) object).activeIndicator.endFraction * 10000.0f;
            default: return MaterialButton.a((MaterialButton) object);
        }
    }

    @Override
    public void setParameter(Object object,float value) {
        switch (type) {
            case 0: {
                IndicatorDrawable indicator = (IndicatorDrawable) object;
                indicator.activeIndicator.endFraction = value / 10000.0f;
                indicator.invalidateSelf();
                int ivalue = (int) value;
                // The highlight logic runs only when geometry.isActive(true) returns true;
                // otherwise only the end fraction changes.
                if (indicator.geometry.isActive(true)) {
                    Context context = indicator.context;
                    // The animator and both interpolators are created once per drawable, on first
                    // need. Each interpolator is resolved from a theme attribute, with the shared
                    // linear interpolator passed as the fallback.
                    if (indicator.animator == null) {
                        LinearInterpolator interpolator = InterpolationUtils.linearInterpolator;
                        indicator.showInterpolator = BaseHelper.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, interpolator);
                        indicator.hideInterpolator = BaseHelper.resolveInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, interpolator);
                        indicator.animator = new ValueAnimator();
                        indicator.animator.setDuration(500);
                        indicator.animator.setFloatValues(0.0f, 1.0f);
                        // A null interpolator gives the animator linear timing, and the update
                        // listener receives every 0-to-1 step over 500 ms.
                        indicator.animator.setInterpolator(null);
                        indicator.animator.addUpdateListener(new AnimatorUpdateHandler(indicator, indicator.geometry, 1));
                    }
                    float fOffset = (float)ivalue;
                    // The target is 1 when the truncated value lies within [10000 × startFraction,
                    // 10000 × fraction], otherwise 0. Example: startFraction 0.2, fraction 0.6 and
                    // value 4500.7 give 4500, which is inside 2000..6000, so the target is 1.
                    float fraction = (fOffset >= ( 10000.0f * indicator.geometry.startFraction) && fOffset <= ( 10000.0f * indicator.geometry.fraction)) ? 1.0f : 0.0f;
                    // A changed target cancels any run in progress, then plays forward with the
                    // show interpolator or in reverse with the hide one. An unchanged target with
                    // no animation running sets highlightFraction directly, so the drawing matches
                    // without animating.
                    if (fraction != indicator.progress) {
                        if (indicator.animator.isRunning()) {
                            indicator.animator.cancel();
                        }
                        indicator.progress = fraction;
                        if (fraction == 1.0f) {
                            indicator.currentInterpolator = indicator.showInterpolator;
                            indicator.animator.start();
                        } else {
                            indicator.currentInterpolator = indicator.hideInterpolator;
                            indicator.animator.reverse();
                        }
                    } else if (!indicator.animator.isRunning()) {
                        indicator.activeIndicator.highlightFraction = fraction;
                        indicator.invalidateSelf();
                    }
                }
                break;
            }
            default:
                MaterialButton.b((MaterialButton) object, value);
                break;
        }
    }
}
