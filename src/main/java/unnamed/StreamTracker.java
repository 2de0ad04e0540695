package unnamed;

/**
 * Keeps the latest stream state of the playback (the load speeds and levels measured); until one
 * is measured every duration is 0 and every level UNKNOWN.
 */
public final class StreamTracker {
    public volatile StreamStateSnapshot state = new StreamStateSnapshot(0L, LoadKind.UNKNOWN, Trend.UNKNOWN, 0L,
            LoadKind.UNKNOWN, Trend.UNKNOWN, 0L, LoadKind.UNKNOWN, Trend.UNKNOWN, 0L, 0L, 0, 0L, 0L, 0L, 0L);

    public StreamStateSnapshot snapshot() {
        return state;
    }
}
