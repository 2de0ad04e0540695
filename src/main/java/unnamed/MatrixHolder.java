package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Animation state of a floating action button's image: the image scale, written both by the
 * matrix evaluator (progress) and by the show/hide animation (interpolatedInsets).
 */
public final class MatrixHolder {
    public final FloatingActionButton attachFab;
    public final int maxImageSize;
    public float progress = 1.0f;
    public float interpolatedInsets = 1.0f;

    public MatrixHolder(FloatingActionButton attachFab, int maxImageSize) {
        this.attachFab = attachFab;
        this.maxImageSize = maxImageSize;
    }

    /**
     * Fits the button's drawable into the maximum image size and scales it about the centre by
     * scale.
     */
    public final void closeTransform(float scale, Matrix matrix) {
        matrix.reset();
        Drawable drawable = this.attachFab.getDrawable();
        if (drawable == null || this.maxImageSize == 0) {
            return;
        }
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF target = new RectF(0, 0, this.maxImageSize, this.maxImageSize);
        matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, this.maxImageSize / 2.0f, this.maxImageSize / 2.0f);
    }
}
