package unnamed;

import android.content.Context;

import com.google.common.primitives.Ints;

import java.util.concurrent.Executor;

/**
 * Argument and state checks that throw on a broken condition, and the viewing-record sync switches.
 */
public final class Checks {

    // Runs each task at once on the calling thread.
    public static final Executor directExecutor = Runnable::run;

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + size);
        }
        return index;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T notNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    // A source id as an int track id; an id out of the int range throws.
    public static int toTrackId(long sourceId) {
        return Ints.checkedCast(sourceId);
    }

    public static boolean isViewingRecordSyncEnabled() {
        return Prefs.getBoolean("viewing_record_sync_enabled", false);
    }

    public static boolean isViewingRecordLocalWriteEnabled() {
        return Prefs.getBoolean("viewing_record_sync_local_write", true);
    }

    // The settings summary of viewing-record sync: on or off.
    public static String summary(Context context) {
        return context.getString(isViewingRecordSyncEnabled() ? R.string.setting_enable : R.string.setting_disable);
    }
}
