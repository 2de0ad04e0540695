package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Indexed map with bulk key operations.
 */
public final class ed extends IndexedMapBase {
    public ed(int capacity) {
        super(capacity);
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /** Removes every key found in the collection; true when the map changed. */
    public final boolean removeAllKeys(Collection collection) {
        int before = this.count;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            int index = indexOf(it.next());
            if (index >= 0) {
                removeEntry(index);
            }
        }
        return before != this.count;
    }
}
