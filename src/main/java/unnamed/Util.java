package unnamed;

import android.os.Build;

/** Device identity and string checks of the playback experiments. */
public final class Util {
    private Util() {
    }

    // Identifies this device build; a stored enrollment from another device is stale.
    public static String deviceFingerprint() {
        String fingerprint = Build.FINGERPRINT;
        return fingerprint == null ? "" : fingerprint;
    }

    public static boolean notEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
