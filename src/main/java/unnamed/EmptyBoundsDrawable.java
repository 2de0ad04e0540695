/*
 * Layer subclass with no visual output: drawLayer does nothing, and getBounds zeroes the rectangle
 * after the base class fills it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Draws nothing and always reports empty bounds.
 */
public final class EmptyBoundsDrawable extends Layer {

  public EmptyBoundsDrawable(LottieDrawable renderContext, LayerModel drawingLayer) {
    super(renderContext, drawingLayer);
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha, LayerShadow callback) {
    // empty
  }

  @Override
  public void getBounds(RectF bounds, Matrix transform, boolean parentVisible) {
    // The base getBounds runs first; the set to all zeros afterwards throws away whatever it wrote
    // into bounds.
    super.getBounds(bounds, transform, parentVisible);
    bounds.set(0, 0, 0, 0);
  }
}
