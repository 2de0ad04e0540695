package unnamed;

/**
 * An item stamped with a time; MultiComparator kind 0 puts the newest first.
 */
public class TimestampedItem2 {
    public long timestamp;
}
