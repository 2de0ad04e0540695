package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entries of an ImmutableMap, kept in a list in their order.
 */
public final class ImmutableEntrySet extends ImmutableSet {
    public final ImmutableMap map;
    public final List entries;

    public ImmutableEntrySet(ImmutableMap map, List entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableList(this.entries).iterator();
    }

    /** An entry is contained when the map holds its key with an equal, non-null value. */
    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object value = this.map.get(entry.getKey());
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public int size() {
        return this.entries.size();
    }
}
