package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The background pool that list diffs run on, shared by every list updater and created on first
 * use under lock.
 */
public final class DiffExecutors {
    public static final Object lock = new Object();
    public static ExecutorService sharedExecutor;
}
