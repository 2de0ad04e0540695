package unnamed;

/**
 * Something that tells its time; MultiComparator kind 10 puts the oldest first.
 */
public interface Timestamped {
    long timestamp();
}
