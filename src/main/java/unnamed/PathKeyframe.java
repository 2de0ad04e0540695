package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Utils;

/**
 * A position keyframe that moves along a curve from its start point to its end point, bent by the
 * two tangent points (relative to the start and end points).
 */
public class PathKeyframe extends Keyframe {
    public Path path;

    public PathKeyframe(PointF startValue, PointF endValue, float startFrame, Float endFrame, PointF outTangent, PointF inTangent) {
        super(startValue, endValue, startFrame, endFrame);
        this.pathCp1 = outTangent;
        this.pathCp2 = inTangent;
        refresh();
    }

    /**
     * Rebuilds path from the current start and end values; equal or missing ends leave no path.
     */
    public final void refresh() {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        if (start == null || end == null || start.equals(end.x, end.y)) {
            path = null;
            return;
        }
        path = Utils.createPath(start, end, pathCp1, pathCp2);
    }
}
