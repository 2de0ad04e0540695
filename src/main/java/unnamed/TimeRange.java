/*
 * Mutable start and end pair compared by value; since equals and hashCode use both fields,
 * changing one while the range is a hash key loses the entry.
 */
package unnamed;

public final class TimeRange {
    public long start;
    public long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    // The range from 0 to 0.
    public static TimeRange empty() {
        return new TimeRange(0L, 0L);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeRange && ((TimeRange) obj).start == this.start && ((TimeRange) obj).end == this.end;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.start) * 31 + Long.hashCode(this.end);
    }
}
