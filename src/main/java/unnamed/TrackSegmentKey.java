/*
 * Immutable key for a track segment: a source, an optional format and range, a width and height,
 * start and end times and a live flag, compared and hashed by all eight.
 */
package unnamed;

import java.util.Objects;

public final class TrackSegmentKey extends RecordBase {

    public final ClientIdentity source;
    public final SegmentFormat format;
    public final SegmentRange range;
    public final int width;
    public final int height;
    public final long startTime;
    public final long endTime;
    public final boolean isLive;

    public TrackSegmentKey(ClientIdentity source, SegmentFormat format, SegmentRange range, int width, int height, long startTime, long endTime, boolean isLive) {
        this.source = source;
        this.format = format;
        this.range = range;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isLive = isLive;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TrackSegmentKey)) return false;
        TrackSegmentKey other = (TrackSegmentKey) object;
        // Format and range go through Objects.equals, so either may be null; source is
        // dereferenced directly and must be non-null.
        return isLive == other.isLive && width == other.width && height == other.height && startTime == other.startTime && endTime == other.endTime && source.equals(other.source) && Objects.equals(format, other.format) && Objects.equals(this.range, other.range);
    }

    @Override
    public int hashCode() {
        // Follows equals field for field: a null format or range adds 0 through Objects.hashCode,
        // and the two long times are folded in by RecordBase.hashWithLong.
        int result = Boolean.hashCode(this.isLive);
        result = 31 * result + this.width;
        result = 31 * result + this.height;
        result = RecordBase.hashWithLong(RecordBase.hashWithLong(31 * result, 31, this.startTime), 31, this.endTime);
        result = RecordBase.hashWithObject(this.source, result, 31);
        result = (Objects.hashCode(this.format) + result) * 31;
        return Objects.hashCode(this.range) + result;
    }

    @Override
    public String toString() {
        // Keys pair by position with the values (c source, f format, i range, k width, l height, m
        // startTime, n endTime, o isLive), e.g. TrackSegmentKey[c=…, f=null, …, o=true].
        String[] propertyNames = "c;f;i;k;l;m;n;o".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o".split(";");
        Object[] propertyValues = new Object[]{this.source, this.format, this.range, this.width, this.height, this.startTime, this.endTime, this.isLive};
        StringBuilder result = new StringBuilder(TrackSegmentKey.class.getSimpleName());
        result.append("[");
        for (int index = 0; index < propertyNames.length; index++) {
            result.append(propertyNames[index]);
            result.append("=");
            result.append(propertyValues[index]);
            if (index != propertyNames.length - 1) result.append(", ");
        }
        result.append("]");
        return result.toString();
    }
}
