/*
 * Static helpers for drawing vector shapes: key-path matching, point and scalar arithmetic, and
 * turning a shape's list of cubic curves into an android Path. buildPath keeps its current point
 * in the shared static scratchPoint, so calls to it must not run on several threads at once.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PathGeometry {

    public static final PointF scratchPoint = new PointF();


    public static void addIfMatches(KeyPath previousKeyPath, int index, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath, CompositeListener content) {
        // On a name match at this index, a new key path built from the partial one gets the name
        // appended and the content set as its resolved element, and it is collected.
        if (previousKeyPath.matches(index, content.getName())) {
            String name = content.getName();
            KeyPath newPartialKeyPath = new KeyPath(currentPartialKeyPath);
            newPartialKeyPath.keys.add(name);
            newPartialKeyPath = new KeyPath(newPartialKeyPath);
            newPartialKeyPath.resolvedElement = content;
            accumulator.add(newPartialKeyPath);
        }
    }


    public static PointF add(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }
    
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
    
    public static int clampToByte(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Both arguments are truncated to int and the quotient is floored. For floorMod(-7, 3), q is
     * -2 and the remainder is -1 with mixed signs, so q becomes -3 and the result is 2. A y whose
     * int part is 0 throws ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int a = (int)x;
        int b = (int)y;
        int q = a / b;
        boolean sameSign = (a ^ b) >= 0;
        int rem = a % b;
        return a - b * (sameSign || rem == 0 ? q : q - 1);
    }

    public static void buildPath(ShapeData animKeyPath, Path path) {
        path.reset();
        PointF initialPoint = animKeyPath.initialPoint;
        path.moveTo(initialPoint.x, initialPoint.y);

        PointF currentPoint = scratchPoint;
        currentPoint.set(initialPoint.x, initialPoint.y);

        for (int i = 0; i < animKeyPath.curves.size(); i++) {
            CubicCurve curveData = (CubicCurve) animKeyPath.curves.get(i);
            PointF cp1 = curveData.controlPoint1;
            PointF cp2 = curveData.controlPoint2;
            PointF vertex = curveData.vertex;

            // When the control points lie on the segment's endpoints the cubic is a straight line,
            // so lineTo is used.
            if (cp1.equals(currentPoint) && cp2.equals(vertex)) {
                // Straight segment: a line instead of a cubic
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }

            // The vertex becomes the start point that the next curve's first control point is
            // compared with.
            currentPoint.set(vertex.x, vertex.y);
        }

        if (animKeyPath.closed) {
            path.close();
        }
    }

    public static float lerp(float a, float b, float percentage) {
        return ValueObject.scaleAndOffset(b, a, percentage, a);
    }
}
