/*
 * Returns one fixed radius for every corner, whatever bounds it is asked about. Equality, hash
 * code and the text form all depend on that radius alone.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
    public final float radius;

    public AbsoluteCornerSize(float radius) {
        this.radius = radius;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // The bounds are never read, so any rectangle, empty or not, gets the same size.
        return this.radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize size = (AbsoluteCornerSize) other;
        return this.radius == size.radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }

    @Override
    public final String toString() {
        // The text form is the float followed by "px", so a radius of 8 prints as "8.0px".
        return this.radius + "px";
    }
}
