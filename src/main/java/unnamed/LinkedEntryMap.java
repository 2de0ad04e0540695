/*
 * Keeps key/value entries in a doubly linked list with head and tail pointers and a running size,
 * and finds them by a linear scan from the head. Each iterator handed out is registered in a
 * weak-keyed map, and removeNode tells every registered iterator about an entry before unlinking
 * it, so iterators still open can react. equals, hashCode and toString all walk the entries
 * through iterator(), so they register iterators too.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {

    /**
     * First and last entries; both are null when the list is empty.
     */
    public LinkedEntry head;
    public LinkedEntry tail;
    // Live iterators, notified when an entry is removed
    public final WeakHashMap iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Scans from head, calling equals on each stored key with o, and returns the first match, or
     * null when nothing matches or the list is empty.
     */
    public LinkedEntry findNode(final Object o) {
        LinkedEntry g = head;
        while (g != null) {
            if (g.key.equals(o)) {
                return g;
            }
            g = g.next;
        }
        return null;
    }

    /**
     * Returns the removed value, so null means either that no entry had the key or that its value
     * was null.
     */
    public Object removeNode(final Object key) {
        final LinkedEntry g = findNode(key);
        if (g == null) return null;
        size--;
        // Listeners run before unlinking, while the entry still has its prev and next links.
        if (!iterators.isEmpty()) {
            final Iterator it = iterators.keySet().iterator();
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onRemoved(g);
            }
        }
        // Neighbors are relinked around the entry; a missing neighbor means the entry was the head
        // or tail, and that pointer moves instead.
        final LinkedEntry prev = g.prev;
        final LinkedEntry next = g.next;
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }
        if (g.next != null) {
            g.next.prev = prev;
        } else {
            tail = prev;
        }
        // Clearing the removed entry's links detaches it fully from the list.
        g.next = null;
        g.prev = null;
        return g.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LinkedEntryMap)) return false;
        final LinkedEntryMap m = (LinkedEntryMap) o;
        // Sizes must match first; entries are then compared pairwise in list order, so the same
        // entries in a different order are not equal.
        if (size != m.size) return false;
        final Iterator<Map.Entry> i1 = iterator();
        final Iterator<Map.Entry> i2 = m.iterator();
        while (i1.hasNext() && i2.hasNext()) {
            final Map.Entry e1 = i1.next();
            final Object e2 = i2.next();
            // A null entry only matches a null entry.
            if ((e1 == null && e2 != null) || (e1 != null && !e1.equals((e2)))) return false;
        }
        return !i1.hasNext() && !i2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Sum of entry hashes, so order does not change it and an empty list gives 0.
        int h = 0;
        final Iterator<Map.Entry> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final Iterator iterator() {
        final EntryIterator it = new EntryIterator(head, tail, 0);
        // Registering here lets removeNode reach this iterator; the weak key lets it drop out once
        // nothing else refers to it.
        iterators.put(it, Boolean.FALSE);
        return it;
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder("[");
        final Iterator<Map.Entry> i = iterator();
        while (i.hasNext()) {
            buf.append(i.next().toString());
            if (i.hasNext()) buf.append(", ");
        }
        return buf.append("]").toString();
    }
}
