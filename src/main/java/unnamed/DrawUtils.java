/*
 * Static drawing helpers for trimming a Path to a fractional window, closing a Closeable without
 * checked errors, reading the system display density and resizing bitmaps. trimPath borrows a
 * PathMeasure and scratch paths from shared pools instead of allocating them on each call. It
 * rewrites the caller's path in place.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

public abstract class DrawUtils {

    public static final Matrix identityMatrix = new Matrix();

    /**
     * trimPath takes its PathMeasure and its two scratch Path objects from the first three of
     * these pools.
     */
    public static final PoolLocal measurePool = new PoolLocal(1);
    public static final PoolLocal pathPool = new PoolLocal(2);
    public static final PoolLocal tempPathPool = new PoolLocal(3);
    public static final PoolLocal segmentPool = new PoolLocal(4);

    public static final float SQRT2_OVER_2 = (float) (Math.sqrt(2.0d) / 2.0d);

    // Trims the path to the part between the start and end fractions, shifted by the offset and wrapped around its length.
    public static void trimPath(Path path, float f, float f2, float f3) {

        PathMeasure pathMeasure = (PathMeasure) measurePool.get();
        Path path2 = (Path) pathPool.get();
        Path path3 = (Path) tempPathPool.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // The path is left untouched when start is 1 and end is 0, when it is shorter than 1 unit,
        // or when the window spans the whole length to within 0.01.
        if ((f != 1.0f || f2 != 0.0f) && !(length < 1.0f) && !(Math.abs(f2 - f - 1.0f) < 0.01d)) {
            float f4 = f * length;
            float f5 = f2 * length;
            float min = Math.min(f4, f5);
            float max = Math.max(f4, f5);
            float f6 = f3 * length;
            float f7 = min + f6;
            float f8 = max + f6;
            // When both ends are past the length, they are wrapped back. For example, length 100,
            // window 0.2 to 0.5 and offset 0.9 give 110 to 140, which wraps to 10 to 40.
            if (f7 >= length && f8 >= length) {
                f7 = PathGeometry.floorMod(f7, length);
                f8 = PathGeometry.floorMod(f8, length);
            }
            if (f7 < 0.0f) {
                f7 = PathGeometry.floorMod(f7, length);
            }
            if (f8 < 0.0f) {
                f8 = PathGeometry.floorMod(f8, length);
            }
            if (f7 == f8) {
                path.reset();
                return;
            }
            // A start not below the end means the window crosses the path's origin, so start is
            // made negative. For example, 80 to 20 becomes -20 to 20, and the tail piece 80 to 100
            // is appended below.
            if (f7 >= f8) {
                f7 -= length;
            }
            path2.reset();
            pathMeasure.getSegment(f7, f8, path2, true);
            // An end beyond the length adds the wrapped head as a second piece. For example, 60 to
            // 130 on length 100 adds 0 to 30.
            if (f8 > length) {
                path3.reset();
                pathMeasure.getSegment(0.0f, f8 % length, path3, true);
                path2.addPath(path3);
            } else if (f7 < 0.0f) {
                path3.reset();
                pathMeasure.getSegment(f7 + length, length, path3, true);
                path2.addPath(path3);
            }
            path.set(path2);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            // Unchecked exceptions still propagate; only the checked ones thrown by close are
            // swallowed.
            throw e;
        } catch (Exception unused) {
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The source bitmap is recycled after scaling, so callers may keep using it only when the
        // size already matched and it was returned as is.
        bitmap.recycle();
        return scaledBitmap;
    }
}
