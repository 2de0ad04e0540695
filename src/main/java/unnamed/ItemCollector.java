/*
 * Wraps a Guava ImmutableList builder so items can be gathered in order, merged with another
 * collector, and turned into a list.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

/** Collects items in order into an immutable list. */
public final class ItemCollector {
    public final ImmutableList.Builder<Object> builder = ImmutableList.builder();

    public void add(Object item) {
        builder.add(item);
    }

    /**
     * Appends a snapshot of the other collector's items. The other collector remains usable, and
     * returning this allows chaining.
     */
    public ItemCollector combine(ItemCollector other) {
        builder.addAll(other.builder.build());
        return this;
    }

    /**
     * The builder can be built again, so adds after finish go on to grow the next list.
     */
    public ImmutableList<Object> finish() {
        return builder.build();
    }
}
