package unnamed;

import android.view.View;

import com.tornerix.android.tv.App;

import java.io.File;

/**
 * Player mode settings and small lookups: the time mode ("time_mode") and repeat mode
 * ("repeat_mode"), the folder of extracted native libraries, view lookup and the search for the
 * 0x47 sync byte of packets with a fixed stride.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static int getMode() {
        return Prefs.getInt("time_mode", 0);
    }

    public static int getRepeatMode() {
        return Prefs.getInt("repeat_mode", 0);
    }

    public static File getDirectory() {
        File dir = new File(App.context.getFilesDir(), "lib");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    // value times factor, saturating at Long.MAX_VALUE (and Long.MIN_VALUE) instead of overflowing.
    public static long scale(int factor, long value) {
        long product = (long) factor * value;
        if (factor != 0 && (product / factor != value || (factor == -1 && value == Long.MIN_VALUE))) {
            return (factor < 0) == (value < 0) ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        return product;
    }

    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    // The first offset whose byte and every byte a stride apart, up to limit, are 0x47; limit
    // when there is none.
    public static int findSyncWord(int limit, int stride, byte[] data) {
        int end = Math.min(limit, data.length);
        for (int offset = 0; offset < Math.min(stride, end); offset++) {
            boolean match = true;
            for (int i = offset; i < end; i += stride) {
                if (data[i] != 0x47) {
                    match = false;
                    break;
                }
            }
            if (match) return offset;
        }
        return limit;
    }
}
