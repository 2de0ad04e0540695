package unnamed;

/**
 * Log tags shared by the store tasks.
 */
public final class LogTags {
    public static final String TAG = "Store";
}
