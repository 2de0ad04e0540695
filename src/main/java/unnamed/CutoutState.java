package unnamed;

import android.graphics.RectF;

/**
 * The area cut out of a shape's outline, e.g. behind a floating label; empty means no cutout.
 */
public final class CutoutState {
    public final RectF cutoutBounds = new RectF();
}
