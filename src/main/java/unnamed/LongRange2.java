/*
 * Immutable range of two non-negative long bounds, each with its own inclusive flag. Equality and
 * hashing use all four fields, and toString prints labelled values.
 */
package unnamed;

public final class LongRange2 extends ValueObject {

    public final boolean startInclusive;
    public final long start;
    public final long end;
    public final boolean endInclusive;

    public LongRange2(
            long start, long end,
            boolean startInclusive, boolean endInclusive
    ) {
        // Negative bounds are clamped to 0, so new LongRange2(-5, 3, true, false) equals new
        // LongRange2(0, 3, true, false).
        start = Math.max(0, start);
        end = Math.max(0, end);
        this.startInclusive = startInclusive;
        this.start = start;
        this.end = end;
        this.endInclusive = endInclusive;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LongRange2)) return false;
        var that = (LongRange2) o;
        return startInclusive == that.startInclusive
                && endInclusive == that.endInclusive
                && start == that.start
                && end == that.end;
    }

    @Override
    public final int hashCode() {
        // Combines the two flags and start through the hashing helpers and adds end's Long hash,
        // so objects that are equal hash alike.
        return Long.hashCode(end)
                + hashLong(CommonUtils.hashBoolean(Boolean.hashCode(startInclusive) * 31, 31, endInclusive), 31, start);
    }

    @Override
    public final String toString() {
        // Field labels paired with the values in declaration order
        Object[] values = {startInclusive, start, end, endInclusive};
        // The labels are split on ';' and paired with values by index, which gives output such as
        // LongRange2[c=true, f=0, i=3, k=false].
        String[] names = "c;f;i;k".length() == 0 ? new String[0] : "c;f;i;k".split(";");
        StringBuilder builder = new StringBuilder(LongRange2.class.getSimpleName());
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
