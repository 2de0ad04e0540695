package unnamed;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Iterator base whose remove() always throws, taken from Guava's UnmodifiableIterator.
 */
public abstract class AbstractReadOnlyList extends UnmodifiableIterator {
}
