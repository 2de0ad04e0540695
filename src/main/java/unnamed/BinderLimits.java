package unnamed;

import android.os.Build;
import android.os.IBinder;

/**
 * Size limits of binder calls.
 */
public final class BinderLimits {
    /** The most bytes one chunk may carry in a single binder call. */
    public static final int MAX_CHUNK_SIZE = Build.VERSION.SDK_INT >= 30 ? IBinder.getSuggestedMaxIpcSizeBytes() : 64 * 1024;
}
