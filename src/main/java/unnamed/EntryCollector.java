package unnamed;

import com.google.common.collect.ImmutableSet;

/** Collects distinct items, first occurrence first, into an immutable set. */
public final class EntryCollector {
    public final ImmutableSet.Builder<Object> builder = ImmutableSet.builder();

    public void add(Object item) {
        builder.add(item);
    }

    public EntryCollector combine(EntryCollector other) {
        builder.addAll(other.builder.build());
        return this;
    }

    public ImmutableSet<Object> finish() {
        return builder.build();
    }
}
