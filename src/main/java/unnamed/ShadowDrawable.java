/*
 * Static helpers for the extra space a rounded shadow needs at its corners.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    /**
     * With the flag set, radius 4 and shadow 10 give 10 × (1 − cos 45°) + 6 ≈ 8.93; without it,
     * just 1.5 × radius = 6.
     */
    public static float computeMaxOffset(float cornerRadius, float shadowSize, boolean mutate) {
        return mutate ? (float) ((shadowSize * (1.0d - COS_45)) + (1.5f * cornerRadius)) : 1.5f * cornerRadius;
    }

    public static float computeOffset(float cornerRadius, float rawMaxShadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) ((rawMaxShadowSize * (1.0d - COS_45)) + cornerRadius) : cornerRadius;
    }
}
