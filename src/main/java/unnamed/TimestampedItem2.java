package unnamed;

/**
 * An item stamped with a time; MultiComparator kind 0 puts the newest first.
 */
public class TimestampedItem2 {
    public long timestamp;
    // The position the item stands for (a disc edition to load, for DiscMediaSource).
    public int index;
}
