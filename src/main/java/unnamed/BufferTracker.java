package unnamed;

/**
 * Keeps the latest buffer stats of the playback; BufferStats.empty() until a sample is taken.
 */
public final class BufferTracker {
    public volatile BufferStats stats = BufferStats.empty();

    public BufferStats current() {
        return stats;
    }
}
