package unnamed;

/**
 * A key part of the cache keys that hold it; implementers define equals and hashCode.
 */
public interface CountKey {
}
