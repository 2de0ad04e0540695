package unnamed;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Ordering;

/**
 * Collects names with their values (a name may repeat) in the order they are put; build gives the
 * immutable multimap. With sortKeys the names come out in natural order instead.
 */
public final class MultimapBuilder {
    public final ImmutableListMultimap.Builder<Object, Object> builder = ImmutableListMultimap.builder();

    public MultimapBuilder(int expectedSize, boolean sortKeys) {
        if (sortKeys) {
            builder.orderKeysBy((Ordering) Ordering.natural());
        }
    }

    public void put(Object key, Object value) {
        builder.put(key, value);
    }

    public ImmutableListMultimap<Object, Object> build() {
        return builder.build();
    }
}
