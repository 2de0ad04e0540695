/*
 * Returns a new Matrix on each call that mirrors y by scaling it by -1 and leaves x unchanged.
 */
package unnamed;

import android.graphics.Matrix;

public final class FlipMatrixProvider implements MatrixProvider {
    @Override
    public final Matrix getTransform() {
        final Matrix matrix = new Matrix();
        matrix.setScale(1.0F, -1.0F);
        return matrix;
    }
}
