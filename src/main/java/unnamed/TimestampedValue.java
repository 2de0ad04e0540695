/*
 * Holds a TitledList together with a long timestamp in final fields; it adds no behavior of its
 * own.
 */
package unnamed;

public final class TimestampedValue {
    public final TitledList source;
    public final long timestamp;

    public TimestampedValue(final TitledList source, final long timestamp) {
        this.source = source;
        this.timestamp = timestamp;
    }
}
