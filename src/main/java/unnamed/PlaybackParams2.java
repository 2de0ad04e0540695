/*
 * Immutable value holding a Session, two PlaybackStats and a TimeRange, with equality, hashing and
 * a bracketed text form built from all four fields.
 */
package unnamed;

public final class PlaybackParams2 extends ValueObject {
    public final Session source;
    public final PlaybackStats start;
    public final PlaybackStats end;
    public final TimeRange position;

    /**
     * A null position becomes TimeRange(0, 0), so position is never null after construction.
     */
    public PlaybackParams2(Session source, PlaybackStats start, PlaybackStats end, TimeRange position) {
        TimeRange actualPosition;
        if (position == null) {
            actualPosition = new TimeRange(0L, 0L);
        } else {
            actualPosition = position;
        }
        this.source = source;
        this.start = start;
        this.end = end;
        this.position = actualPosition;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PlaybackParams2) {
            PlaybackParams2 other = (PlaybackParams2) o;
            return source.equals(other.source) &&
                    start.equals(other.start) &&
                    end.equals(other.end) &&
                    position.equals(other.position);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 as ((source·31 + start)·31 + end)·31 + position;
        // with hashes 1, 2, 3, 4 that gives ((31+2)·31+3)·31+4 = 31810.
        return position.hashCode() + (end.hashCode() + (start.hashCode() + (source.hashCode() * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[] { this.source, this.start, this.end, this.position };
        // Labels line up with values by index, giving text such as PlaybackParams2[c=…, f=…, i=…,
        // k=…].
        String names = "c;f;i;k";
        String[] fields;
        if (names.length() != 0) {
            fields = names.split(";");
        } else {
            fields = new String[0];
        }
        StringBuilder sb = new StringBuilder(PlaybackParams2.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < fields.length; ++i) {
            sb.append(fields[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != fields.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
