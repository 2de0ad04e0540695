package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Time conversions and list helpers of the playback engine. */
public final class LongArrays {
    public static final String DESCRIPTION = "media-util";

    /**
     * The time it takes to play durationUs of media at the given speed; unset times stay unset.
     */
    public static long durationAtSpeed(long durationUs, float speed) {
        if (durationUs == -9223372036854775807L || speed == 1.0f) {
            return durationUs;
        }
        return Math.round((double) durationUs / speed);
    }

    /** Milliseconds to microseconds; unset (-9223372036854775807L) and end-of-source stay as they are. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000L;
    }

    /** Removes the elements from fromIndex (inclusive) to toIndex (exclusive). */
    public static void removeRange(int fromIndex, int toIndex, List list) {
        if (fromIndex < toIndex) {
            list.subList(fromIndex, toIndex).clear();
        }
    }

    /**
     * Runs the task at once when called on the handler's thread, else posts it there. Returns
     * false when the handler's looper has quit and the task cannot run.
     */
    public static boolean post(Handler handler, Runnable task) {
        if (!handler.getLooper().getThread().isAlive()) {
            return false;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }
}
