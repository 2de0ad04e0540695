package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map view of a multimap: each key maps to its values. Removals write through to the owner and
 * keep its totalSize in step.
 */
public class AbstractMapView extends AbstractMap {
    public final MultimapStore owner;
    public final Map map;

    public AbstractMapView(MultimapStore owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Set entrySet() {
        return new EntrySetView(this, 0);
    }

    @Override
    public boolean containsKey(Object key) {
        try {
            return this.map.containsKey(key);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    /** The values of key, read-only, or null when the key is absent. */
    @Override
    public Object get(Object key) {
        Collection values;
        try {
            values = (Collection) this.map.get(key);
        } catch (ClassCastException | NullPointerException e) {
            return null;
        }
        return values == null ? null : Collections.unmodifiableCollection(values);
    }

    /** Removes key and returns a copy of the values it held. */
    @Override
    public Object remove(Object key) {
        Collection values = (Collection) this.map.remove(key);
        if (values == null) {
            return null;
        }
        ArrayList copy = new ArrayList(values);
        this.owner.totalSize -= values.size();
        values.clear();
        return copy;
    }

    @Override
    public Set keySet() {
        return new BaseCollectionView(this.owner, this.map);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public void clear() {
        Iterator it = this.map.values().iterator();
        while (it.hasNext()) {
            Collection values = (Collection) it.next();
            this.owner.totalSize -= values.size();
            values.clear();
        }
        this.map.clear();
    }
}
