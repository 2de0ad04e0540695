/*
 * Turns keyframe progress into a point along the keyframe's path, and a value callback can
 * override the result. One PointF, two float buffers and one PathMeasure are reused on every call,
 * so the returned point is overwritten by the next call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeAnimation extends o42 {
   public final PointF point = new PointF();
   public final float[] j = new float[2];
   public final float[] k = new float[2];
   public final PathMeasure pathMeasure = new PathMeasure();
   public PathKeyframe m;

   public PathKeyframeAnimation(ArrayList keyframes) {
      super(keyframes);
   }

   @Override
   public final Object getValue(Keyframe keyframe, float keyframeProgress) {
      PathKeyframe keyframeBox = (PathKeyframe)keyframe;
      Path path = keyframeBox.path;
      // The callback is asked only when the keyframe has an end frame. A null answer falls through
      // to path interpolation.
      if (this.valueCallback != null && keyframe.endFrame != null) {
         PointF value = (PointF)this.valueCallback.getValueInternal(keyframeBox.startFrame, keyframeBox.endFrame, (PointF)keyframeBox.startValue, (PointF)keyframeBox.endValue, this.getLinearCurrentKeyframeProgress(), keyframeProgress, this.progress);
         if (value != null) {
            return value;
         }
      }

      if (path == null) {
         return (PointF)keyframe.startValue;
      } else {
         // setPath runs again only when the keyframe changes, so successive frames within one
         // keyframe measure the path once.
         if (this.m != keyframeBox) {
            this.pathMeasure.setPath(path, false);
            this.m = keyframeBox;
         }

         float length = this.pathMeasure.getLength();
         // For example, progress 0.5 on a path of length 200 gives a distance of 100, the
         // midpoint.
         float distance = keyframeProgress * length;
         this.pathMeasure.getPosTan(distance, this.j, this.k);
         this.point.set(this.j[0], this.j[1]);
         // Beyond either end of the path, extrapolate along the tangent.
         if (distance < 0.0F) {
            // Here the distance is negative, so the point moves backwards along the start tangent.
            // Progress -0.1 on length 200 offsets it by -20 times the tangent.
            this.point.offset(this.k[0] * distance, this.k[1] * distance);
         } else if (distance > length) {
            // Only the overshoot counts. Progress 1.1 on length 200 gives 220 minus 200, an offset
            // of 20 along the end tangent.
            distance -= length;
            this.point.offset(this.k[0] * distance, this.k[1] * distance);
         }

         return this.point;
      }
   }
}
