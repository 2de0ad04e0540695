package unnamed;

/**
 * Maps a time in a stream to the byte positions to start reading from.
 */
public interface SeekMap {

    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    // A placeholder stands in until the real map of the stream is known.
    default boolean isPlaceholder() {
        return false;
    }
}
