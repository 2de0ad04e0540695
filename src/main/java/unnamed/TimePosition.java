package unnamed;

/**
 * A seek point: a time in microseconds and the byte position where reading for it starts.
 */
public final class TimePosition {
    /** Time 0 at byte position 0. */
    public static final TimePosition ZERO = new TimePosition(0L, 0L);

    public final long timeUs;
    public final long position;

    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TimePosition other = (TimePosition) obj;
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public int hashCode() {
        return 31 * (int) timeUs + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
