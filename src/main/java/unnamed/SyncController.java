package unnamed;

/** Names the playback threads. */
public final class SyncController {
    /** The thread name: the prefix followed by the index. */
    public static String append(int index, String prefix) {
        return prefix + index;
    }
}
