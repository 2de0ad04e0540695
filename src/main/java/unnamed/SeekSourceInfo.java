package unnamed;

/** Converts a time in microseconds to the value that stream timestamps are compared against. */
public interface SeekSourceInfo {
    long scaleTimestamp(long timeUs);

    /** The target value for a seek to timeUs. */
    default long getSeekPosition(long timeUs) {
        return scaleTimestamp(timeUs);
    }
}
