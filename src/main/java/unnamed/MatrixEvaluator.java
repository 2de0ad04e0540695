/*
 * Animator TypeEvaluator for Matrix values: each call reads both matrices' nine values into reused
 * arrays, passes each pair to BaseCacheEntry.lerp as end value, start value, fraction and start
 * value again, and loads the outcomes into one reused Matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final MatrixHolder owner;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix result;

    public MatrixEvaluator(MatrixHolder matrixHolder) {
        this.owner = matrixHolder;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.result = new Matrix();
    }

    @Override
    public final Object evaluate(float fraction, Object startObject, Object endObject) {
        Matrix startMatrix = (Matrix) startObject;
        Matrix endMatrix = (Matrix) endObject;
        this.owner.progress = fraction;
        float[] start = this.startValues;
        startMatrix.getValues(start);
        float[] end = this.endValues;
        endMatrix.getValues(end);
        for (int i = 0; i < 9; i++) {
            float endValue = end[i];
            float startValue = start[i];
            end[i] = BaseCacheEntry.lerp(endValue, startValue, fraction, startValue);
        }
        this.result.setValues(end);
        // The same Matrix is returned on every call, so a kept reference changes on the next
        // evaluate.
        return this.result;
    }
}
