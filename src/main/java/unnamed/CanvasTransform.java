/*
 * Abstract drawing step with its own matrix and one identity matrix shared by all instances;
 * subclasses implement draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class CanvasTransform {
    public static final Matrix identityMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix scaleMatrix, DrawState state, int canvasWidth, Canvas canvas);
}
