package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.common.util.concurrent.Futures;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Checks, bounds and small future helpers shared by the player and the views.
 */
public final class Clamp {

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    // A count never below 0.
    public static int clamp(int value) {
        return Math.max(0, value);
    }

    public static <T> T notNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T requireNotNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T ensureNotNull(T value) {
        return Objects.requireNonNull(value);
    }

    // Throws unless called on the main thread.
    public static void verifyThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    // The value of a future that is done; a failed future throws ExecutionException, a cancelled one
    // CancellationException.
    public static Object getDone(Future future) throws ExecutionException {
        return Futures.getDone(future);
    }

    public static Object getResult(Future future) throws ExecutionException {
        return Futures.getDone(future);
    }

    // A future that has already failed with the throwable.
    public static FutureResult immediateFailure(Throwable throwable) {
        return new FutureResult(throwable);
    }

    public static FutureResult failed(RuntimeException exception) {
        return immediateFailure(exception);
    }

    // The styled attributes after the material theme check.
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceResIndices) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndices);
    }

    // The longest gap (ms) between two segments that the buffer bears: its least fill, at least 1.
    public static long limitsFor(RequestOptions3 options) {
        return Math.max(1L, options == null ? 0L : options.minBuffer);
    }

    /**
     * Judges the traffic from its per-second rates (Long.MIN_VALUE when unknown): no bytes while
     * time is counted is STALLED, segments further apart than maxSegmentGapMs is SLOW.
     */
    public static ThrottleState evaluate(TrafficCounters counters, long elapsedRate, long byteRate, long segmentRate, long maxSegmentGapMs) {
        if (counters == null || elapsedRate == Long.MIN_VALUE || byteRate == Long.MIN_VALUE || elapsedRate <= 0L) {
            return ThrottleState.NONE;
        }
        if (byteRate <= 0L) {
            return ThrottleState.STALLED;
        }
        if (segmentRate != Long.MIN_VALUE && segmentRate > 0L && 1000L / segmentRate > maxSegmentGapMs) {
            return ThrottleState.SLOW;
        }
        return ThrottleState.NONE;
    }
}
