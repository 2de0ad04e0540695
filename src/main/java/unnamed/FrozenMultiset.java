package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Read-only multiset. entries() holds one entry per distinct element with its count as value;
 * iteration yields each element as many times as it is counted.
 */
public abstract class FrozenMultiset extends ImmutableCollection {

    /** True when this multiset is a view over part of a larger one. */
    public abstract boolean isView();

    public abstract ImmutableSet entries();

    @Override
    public boolean contains(Object o) {
        for (Object e : entries()) {
            Object element = ((Map.Entry) e).getKey();
            if (element == null ? o == null : element.equals(o)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator iterator() {
        final Iterator entries = entries().iterator();
        return new Iterator() {
            Object element;
            int remaining;

            public boolean hasNext() {
                return this.remaining > 0 || entries.hasNext();
            }

            public Object next() {
                if (this.remaining <= 0) {
                    if (!entries.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    Map.Entry entry = (Map.Entry) entries.next();
                    this.element = entry.getKey();
                    this.remaining = ((Integer) entry.getValue()).intValue();
                }
                this.remaining--;
                return this.element;
            }
        };
    }
}
