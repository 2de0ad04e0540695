package unnamed;

/** The region a SyncConfig targets; compared by identity. */
public final class SyncRegion {
}
