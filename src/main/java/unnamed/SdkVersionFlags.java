package unnamed;

import android.os.Build;

/**
 * The SDK level of the running platform, read once.
 */
public final class SdkVersionFlags {
    public static final int level = Build.VERSION.SDK_INT;
}
