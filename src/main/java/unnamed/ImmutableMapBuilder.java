package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Collects entries in order and builds an ImmutableMap of them (Guava's ImmutableMap.Builder).
 */
public final class ImmutableMapBuilder {
    public final List<Map.Entry> entries;

    public ImmutableMapBuilder(int expectedSize) {
        this.entries = new ArrayList<>(expectedSize);
    }

    /** Adds each entry in order; a null key or value throws NullPointerException. */
    public ImmutableMapBuilder putAllEntries(Collection entries) {
        for (Object o : entries) {
            Map.Entry entry = (Map.Entry) o;
            this.entries.add(new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(entry.getKey()), Objects.requireNonNull(entry.getValue())));
        }
        return this;
    }

    /**
     * With throwOnDuplicate a key given twice throws IllegalArgumentException; without it the last
     * value wins and the key keeps its first place.
     */
    public ImmutableMap build(boolean throwOnDuplicate) {
        LinkedHashMap map = new LinkedHashMap();
        for (Map.Entry entry : entries) {
            if (map.put(entry.getKey(), entry.getValue()) != null && throwOnDuplicate) {
                throw new IllegalArgumentException("Multiple entries with same key: " + entry.getKey());
            }
        }
        return new RegularMap(map);
    }

    /** The built map: a read-only view over its own insertion-ordered copy. */
    public static final class RegularMap extends ImmutableMap {
        public final LinkedHashMap map;

        public RegularMap(LinkedHashMap map) {
            this.map = map;
        }

        @Override
        public Object get(Object key) {
            return key == null ? null : map.get(key);
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public ImmutableEntrySet createEntrySet() {
            List list = new ArrayList(map.size());
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                list.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), entry.getValue()));
            }
            return new ImmutableEntrySet(this, list);
        }

        @Override
        public ImmutableKeySet createKeySet() {
            return new ImmutableKeySet(this);
        }

        @Override
        public ImmutableCollection createValuesView() {
            final Collection values = Collections.unmodifiableCollection(map.values());
            return new ImmutableCollection() {
                @Override
                public Iterator iterator() {
                    return values.iterator();
                }

                @Override
                public int size() {
                    return values.size();
                }
            };
        }
    }
}
