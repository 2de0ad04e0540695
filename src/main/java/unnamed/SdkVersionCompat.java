package unnamed;

import android.os.Build;

/**
 * Full platform version as major * 100000 + minor, so 36.1 gives 3600001.
 */
public final class SdkVersionCompat {
    public static int getFullVersion() {
        // SDK_INT_FULL exists from API 36; older platforms have no minor versions.
        if (Build.VERSION.SDK_INT >= 36) {
            try {
                return Build.VERSION.class.getField("SDK_INT_FULL").getInt(null);
            } catch (ReflectiveOperationException e) {
                // Falls through to the major-only value.
            }
        }
        return Build.VERSION.SDK_INT * 100000;
    }
}
