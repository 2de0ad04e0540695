package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Per-thread scratch object: kind 1 a PathMeasure, kinds 2 and 3 a Path, kind 4 a float[4].
 */
public final class PoolLocal extends ThreadLocal {
    public final int kind;

    public PoolLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 1:
                return new PathMeasure();
            case 2:
            case 3:
                return new Path();
            default:
                return new float[4];
        }
    }
}
