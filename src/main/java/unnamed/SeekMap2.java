package unnamed;

/**
 * A seek map that may also index segments. Maps that leave a part out report it as unknown: no
 * data size, no preferred chunk size, not seekable, and segment numbers from 0.
 */
public interface SeekMap2 {
    long getDurationUs();

    default long getDataSize() {
        return -1L;
    }

    /** Maps a value on the map's own scale to microseconds; unscaled by default. */
    default long getPositionUs(long value) {
        return value;
    }

    default int getPreferredChunkSize() {
        return -2147483647;
    }

    default SeekPoints getSeekPoints(long timeUs) {
        return new SeekPoints(TimePosition.ZERO, TimePosition.ZERO);
    }

    default boolean isSeekable() {
        return false;
    }

    default int getFirstSegmentNum() {
        return 0;
    }

    /** Maps a byte position to microseconds; unknown (unset) by default. */
    default long toTimeUs(long position) {
        return -9223372036854775807L;
    }
}
