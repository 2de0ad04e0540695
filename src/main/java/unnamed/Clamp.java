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
}
