package unnamed;

import android.graphics.RectF;

/**
 * The size of one corner of a shape, which may depend on the shape's bounds.
 */
public interface CornerSize {
    float getCornerSize(RectF bounds);
}
