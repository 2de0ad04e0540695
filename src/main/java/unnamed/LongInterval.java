/*
 * Immutable inclusive-looking pair of long bounds with a parser for "start-end" text and
 * value-style equality.
 */
package unnamed;

import android.text.TextUtils;

public final class LongInterval extends ValueObject {
    public final long start;
    public final long end;

    public LongInterval(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Splits at the first '-', e.g. " 3 - 7 " gives [3, 7]; "-5" and "5-" are rejected by the
     * position check, "20-10" by the order check, and "1-2-3" or "a-b" fail to parse, all giving
     * null. A negative start cannot be written, since its sign would be the first dash.
     */
    public static LongInterval parse(String value) {
        if (!TextUtils.isEmpty(value)) {
            int index = value.indexOf('-');
            if (index > 0 && index < value.length() - 1) {
                try {
                    long start = Long.parseLong(value.substring(0, index).trim());
                    long end = Long.parseLong(value.substring(index + 1).trim());
                    // Only non-negative ranges with end at or after start are accepted; start
                    // equal to end is allowed.
                    if (start >= 0L && end >= start) {
                        return new LongInterval(start, end);
                    }
                } catch (NumberFormatException ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongInterval other)) {
            return false;
        }
        return start == other.start && end == other.end;
    }

    @Override
    public final int hashCode() {
        // Hash is built from both bounds, the same fields equals compares.
        int result = Long.hashCode(start);
        return 31 * result + Long.hashCode(end);
    }

    @Override
    public final String toString() {
        String[] names = "c;f".isEmpty() ? new String[0] : "c;f".split(";");
        Object[] values = {start, end};
        StringBuilder builder = new StringBuilder(LongInterval.class.getSimpleName()).append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
