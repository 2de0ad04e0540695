/*
 * Drives a floating action button frame by frame from start values to end values as the animator's
 * float value advances. Alpha is interpolated clamped to the 0 to 0.2 range of that value. Both
 * scale axes and an image scale are interpolated linearly over the whole run. The image scale is
 * stored on the shared MatrixHolder and turned into the button's image matrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MatrixHolder owner;
    public final float startAlpha;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScale;
    public final float startScaleY;
    public final float startImageScale;
    public final float endImageScale;
    public final Matrix matrix;

    public FabAnimatorUpdateListener(MatrixHolder owner, float startAlpha, float endAlpha, float startScaleX, float endScale, float startScaleY, float startImageScale, float endImageScale, Matrix matrix) {
        this.owner = owner;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startImageScale = startImageScale;
        this.endImageScale = endImageScale;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float, so the animator must produce Float values.
        float f = (Float) valueAnimator.getAnimatedValue();
        MatrixHolder matrixHolder = this.owner;
        FloatingActionButton fab = matrixHolder.attachFab;
        fab.setAlpha(InterpolationUtils.interpolateClamped(this.startAlpha, this.endAlpha, 0.0f, 0.2f, f));
        // X and Y scales start from separate values but both end at the same endScale.
        fab.setScaleX(InterpolationUtils.lerp(this.startScaleX, this.endScale, f));
        fab.setScaleY(InterpolationUtils.lerp(this.startScaleY, this.endScale, f));
        matrixHolder.interpolatedInsets = InterpolationUtils.lerp(this.startImageScale, this.endImageScale, f);
        // The interpolated scale goes to closeTransform with the same Matrix instance each frame,
        // and that matrix is then applied to the button, so one Matrix object serves the whole
        // animation.
        matrixHolder.closeTransform(InterpolationUtils.lerp(this.startImageScale, this.endImageScale, f), this.matrix);
        fab.setImageMatrix(this.matrix);
    }
}
