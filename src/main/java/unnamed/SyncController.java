package unnamed;

/**
 * Names the playback threads. An instance runs queued work on one thread (executor) and lets one
 * owner at a time hold its lock.
 */
public final class SyncController {
    public final SerialExecutor executor;
    public final SyncLock lock = new SyncLock();

    public SyncController(SerialExecutor executor) {
        this.executor = executor;
    }

    /** The thread name: the prefix followed by the index. */
    public static String append(int index, String prefix) {
        return prefix + index;
    }
}
