/*
 * Presents the keys and counts of a FrozenCounts as a read-only set of entries, read from the
 * parallel keys and values arrays of its CountMap. The iterator and contains both walk index 0 to
 * size - 1. For example, keys {a, b} with counts {3, 1} yield a=3, then b=1.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The distinct elements of a FrozenCounts, each as an entry of element and count.
 */
public final class FrozenEntrySet extends ImmutableSet {
    public final FrozenCounts owner;
    public final int kind;

    public FrozenEntrySet(FrozenCounts owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        final CountMap counts = this.owner.counts;
        return new Iterator() {
            int index;

            public boolean hasNext() {
                return this.index < counts.size;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i = this.index++;
                // Each call builds a new immutable entry and boxes the count.
                return new AbstractMap.SimpleImmutableEntry(counts.keys[i], Integer.valueOf(counts.values[i]));
            }
        };
    }

    @Override
    public int size() {
        return this.owner.counts.size;
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        CountMap counts = this.owner.counts;
        // Linear scan. A match needs an equal key, with null matching only null, and a value equal
        // to the boxed count. So b=1 matches, b=2 does not, and neither does an entry whose value
        // is a Long 1.
        for (int i = 0; i < counts.size; i++) {
            Object key = counts.keys[i];
            if ((key == null ? entry.getKey() == null : key.equals(entry.getKey()))
                    && Integer.valueOf(counts.values[i]).equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }
}
