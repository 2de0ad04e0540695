/*
 * Holds a start and a length, both clamped to zero or more, with start capped at length. The range
 * is flagged as at its end when the caller says so or when start has reached length. Equality and
 * hashing use all three fields.
 */
package unnamed;

public final class ClampedRange extends RangeState {
    public final int start;
    public final int length;
    public final boolean atEnd;

    public ClampedRange(int range, int limit, boolean isAtEnd) {
        int clampedLength = Math.max(0, limit);
        // Example: range 7 with limit 5 gives length 5, start 5 and atEnd true; limit -3 gives
        // length 0 and start 0, so atEnd is true whatever isAtEnd is.
        int clampedStart = Math.max(0, Math.min(range, clampedLength));
        this.atEnd = isAtEnd || clampedStart >= clampedLength;
        this.start = clampedStart;
        this.length = clampedLength;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ClampedRange)) {
            return false;
        }
        ClampedRange clampedRange = (ClampedRange) obj;
        return this.atEnd == clampedRange.atEnd && this.start == clampedRange.start && this.length == clampedRange.length;
    }

    @Override
    public final int hashCode() {
        return ((Boolean.hashCode(this.atEnd) * 31) + this.start) * 31 + this.length;
    }

    // Record-style "Name[c=.., f=.., i=..]" output.
    @Override
    public final String toString() {
        // The labels c, f and i pair with start, length and atEnd in that order, for example
        // ClampedRange[c=2, f=5, i=false].
        Object[] values = {Integer.valueOf(this.start), Integer.valueOf(this.length), Boolean.valueOf(this.atEnd)};
        String[] names = "c;f;i".length() == 0 ? new String[0] : "c;f;i".split(";");
        StringBuilder builder = new StringBuilder(ClampedRange.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
