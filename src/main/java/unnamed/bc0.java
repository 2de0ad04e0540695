package unnamed;

import android.graphics.Canvas;

/**
 * Shape drawable with a cutout area. The stroke is drawn through drawShape, so subclasses can clip
 * the cutout out of it.
 */
public class bc0 extends ShapeDrawable2 {
    public CutoutState shapeState = new CutoutState();

    public bc0(ShapeModel shapeModel) {
        super(shapeModel);
    }

    @Override
    protected void drawStrokeShape(Canvas canvas) {
        drawShape(canvas);
    }

    public void drawShape(Canvas canvas) {
        super.drawStrokeShape(canvas);
    }
}
