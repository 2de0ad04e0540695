/*
 * Wraps one of three androidx Material curves, chosen once when the object is built, and
 * getInterpolation forwards each input to it, so the object can be used anywhere a plain
 * Interpolator is expected.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Material motion curves: kind 0 fast out linear in, kind 1 fast out slow in, kind e (2) linear
 * out slow in.
 */
public final class o81 implements Interpolator {
    public static final int e = 2;

    public final int kind;
    public final Interpolator curve;

    public o81(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.curve = new FastOutLinearInInterpolator();
                break;
            case 1:
                this.curve = new FastOutSlowInInterpolator();
                break;
            // Any kind other than 0 or 1, such as e or 7, gets the linear out slow in curve.
            default:
                this.curve = new LinearOutSlowInInterpolator();
                break;
        }
    }

    @Override
    public final float getInterpolation(float input) {
        return this.curve.getInterpolation(input);
    }
}
