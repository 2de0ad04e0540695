package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Device facts and small helpers of the playback engine. */
public final class PlatformUtil {
    /** The device, as "manufacturer, model, sdk". */
    public static final String info = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT;

    /**
     * A handler on the calling thread's looper, or on the main looper when the thread has none.
     */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    /** Milliseconds to microseconds; unset (-9223372036854775807L) and end-of-source stay as they are. */
    public static long msToUs(long timeMs) {
        return LongArrays.msToUs(timeMs);
    }

    /** Removes the elements from fromIndex (inclusive) to toIndex (exclusive). */
    public static void removeRange(int fromIndex, int toIndex, List list) {
        LongArrays.removeRange(fromIndex, toIndex, list);
    }

    /** Emulators render GL slowly, so they get the long timeout. */
    public static boolean useLongTimeout() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
