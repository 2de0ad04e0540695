package unnamed;

import android.graphics.RectF;

/**
 * Drawable state holding the rectangle cut out of the shape. A copy gets its own rectangle.
 */
public final class RoundRectState {
    public final RectF bounds;

    public RoundRectState() {
        this.bounds = new RectF();
    }

    public RoundRectState(RoundRectState other) {
        this.bounds = new RectF(other.bounds);
    }
}
