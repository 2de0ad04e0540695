/*
 * Immutable pair of a timestamp and a count, with value equality over both fields and a keyed
 * toString.
 */
package unnamed;

public final class TimedCounter extends ValueObject {
    public final int count;
    public final long timestamp;

    /**
     * Takes the timestamp first, the opposite of the field declaration order.
     */
    public TimedCounter(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TimedCounter)) {
            return false;
        }
        TimedCounter other = (TimedCounter) obj;
        return this.count == other.count && this.timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        // For count 2 and timestamp 5, this gives 62 plus Long.hashCode(5), which is 5, so 67.
        int i = this.count * 31;
        return Long.hashCode(this.timestamp) + i;
    }

    @Override
    public final String toString() {
        // c is the timestamp and f the count, so timestamp 1000 and count 3 print as
        // TimedCounter[c=1000, f=3].
        String keys = "c;f";
        Object[] values = {Long.valueOf(this.timestamp), Integer.valueOf(this.count)};
        String[] names = keys.length() == 0 ? new String[0] : keys.split(";");
        StringBuilder builder = new StringBuilder(TimedCounter.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
