package unnamed;

/**
 * State shared with a sync run; work that must not overlap the run holds lock.
 */
public final class SyncState {
    public final Object lock = new Object();
}
