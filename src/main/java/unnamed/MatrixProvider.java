package unnamed;

import android.graphics.Matrix;

/** Gives the transform applied to a frame. */
public interface MatrixProvider {
    Matrix getTransform();
}
