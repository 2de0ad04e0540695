/*
 * A Map.Entry over one key of an IndexedHashMap. It reads and writes the map's parallel key and
 * value arrays, or the map's delegate Map when one exists. The stored index can go stale as the
 * map changes, so every array access first calls updateIndex to confirm the key's slot or find it
 * again.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class MapEntryView extends BaseMapEntry {
    public final IndexedHashMap map;
    public int index;
    public final Object key;
    /**
     * The key is read from the key array here, so index must be a valid slot when the entry is
     * made.
     */
    public MapEntryView(final IndexedHashMap map, final int index) {
        this.map = map;
        Object sentinel = IndexedHashMap.SENTINEL;
        this.key = map.keyArray()[index];
        this.index = index;
    }

    /**
     * Keeps the stored index only if it is in range and that slot still holds an equal key.
     * Otherwise it looks the key up again, which can give −1.
     */
    public final void updateIndex() {
        final int index = this.index;
        final Object key = this.key;
        final IndexedHashMap map = this.map;
        if (index == -1 || index >= map.size() || !Objects.equals(key, map.keyArray()[this.index])) {
            Object sentinel = IndexedHashMap.SENTINEL;
            this.index = map.indexOf(key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        final IndexedHashMap map = this.map;
        final Map delegate = map.delegateOrNull();
        final Object key = this.key;
        if (delegate != null) {
            return delegate.get(key);
        }
        // A key no longer in the map reads as null.
        this.updateIndex();
        final int index = this.index;
        if (index == -1) {
            return null;
        }
        return map.valueArray()[index];
    }

    @Override
    public final Object setValue(final Object object) {
        final IndexedHashMap map = this.map;
        final Map delegate = map.delegateOrNull();
        final Object key = this.key;
        if (delegate != null) {
            return delegate.put(key, object);
        }
        this.updateIndex();
        final int index = this.index;
        // If the key was removed after the entry was made, the value is put back under it and null
        // is returned, as when there was no earlier value.
        if (index == -1) {
            map.put(key, object);
            return null;
        }
        final Object[] values = map.valueArray();
        final int current = this.index;
        final Object previous = values[current];
        map.valueArray()[this.index] = object;
        return previous;
    }
}
