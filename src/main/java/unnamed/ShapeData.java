package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Outline of a shape: a start point, then one cubic curve per segment, closed or open.
 */
public final class ShapeData {
    public final PointF initialPoint;
    public final List curves;
    public final boolean closed;

    public ShapeData(PointF initialPoint, List curves, boolean closed) {
        this.initialPoint = initialPoint;
        this.curves = curves;
        this.closed = closed;
    }
}
