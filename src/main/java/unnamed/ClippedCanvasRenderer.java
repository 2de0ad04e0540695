/*
 * Draws the inherited shape with the rectangle in shapeState.cutoutBounds cut out of the clip; an
 * empty cutout skips the clip work and draws normally.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public final class ClippedCanvasRenderer extends bc0 {
    public ClippedCanvasRenderer(ShapeModel model) {
        super(model);
    }

    @Override
    public final void drawShape(Canvas canvas) {
        if (this.shapeState.cutoutBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save and restore bracket the clip so the cutout applies only to this shape and not to
        // later drawing on the same canvas.
        canvas.save();
        int i = Build.VERSION.SDK_INT;
        CutoutState state = this.shapeState;
        // clipOutRect exists from API 26 on; older levels get the same subtraction through
        // Region.Op.DIFFERENCE.
        if (i >= 26) {
            canvas.clipOutRect(state.cutoutBounds);
        } else {
            canvas.clipRect(state.cutoutBounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }
}
