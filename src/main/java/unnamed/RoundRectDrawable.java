/*
 * A ShapeDrawable2 subclass whose rectangle bounds live in a RoundRectState; setting the bounds
 * invalidates only on change, and mutate gives the drawable its own state object.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class RoundRectDrawable extends ShapeDrawable2 {
    public static final int DEFAULT_FLAGS = 0;
    public RoundRectState shapeState;

    public final void setRectBounds(float f, float f2, float f3, float f4) {
        RectF rectF = this.shapeState.bounds;
        // Unchanged bounds return early, so no redraw is requested.
        if (f == rectF.left && f2 == rectF.top && f3 == rectF.right && f4 == rectF.bottom) {
            return;
        }
        rectF.set(f, f2, f3, f4);
        invalidateSelf();
    }

    @Override
    public final Drawable mutate() {
        // Each call builds a new RoundRectState from the current one, so later writes go into that
        // object instead of one held before.
        this.shapeState = new RoundRectState(this.shapeState);
        return this;
    }

    public RoundRectDrawable(ShapeModel shapeModel) {
        super(shapeModel);
    }
}
