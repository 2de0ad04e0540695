/*
 * Fills a view outline from a ShapeDrawable2 that is built once from the image view's s and then
 * resized on every call to the rounded l rectangle before writing the outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

/** ViewOutlineProvider that takes the outline from the shape drawable of a ShapeableImageView. */
public final class OutlineProvider extends ViewOutlineProvider {

  public final ShapeableImageView shapeView;
  /**
   * Scratch Rect reused on each call for the rounded bounds, so no Rect is allocated per outline
   * request.
   */
  public final Rect rect = new Rect();

  public OutlineProvider(ShapeableImageView view) {
    shapeView = view;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    if (shapeView.s == null) {
      return;
    }
    if (shapeView.r == null) {
      shapeView.r = new ShapeDrawable2(shapeView.s);
    }
    RectF bounds = shapeView.l;
    bounds.round(rect);
    shapeView.r.setBounds(rect);
    shapeView.r.getOutline(outline);
  }
}
