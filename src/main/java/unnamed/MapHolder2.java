package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * A fixed multimap: each key maps to the collection of its values, and size counts all values.
 * Its views are the map itself.
 */
public abstract class MapHolder2 {
    public final ImmutableMap map;
    public final int size;

    public MapHolder2(ImmutableMap map, int size) {
        this.map = map;
        this.size = size;
    }

    public abstract Map asMap();

    public abstract ImmutableMap asFrozenMap();
}
