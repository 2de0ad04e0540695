package unnamed;

import android.graphics.RectF;

/**
 * A corner size given as a fraction of the shorter side of the bounds; 0.5 makes a full pill.
 */
public final class PercentSize implements CornerSize {
    public final float percent;

    public PercentSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return this.percent * Math.min(bounds.width(), bounds.height());
    }

    /** ShapeModel.toString prints sizes this way, e.g. "50%". */
    @Override
    public final String toString() {
        return (int) (this.percent * 100.0f) + "%";
    }
}
