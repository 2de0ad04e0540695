package unnamed;

import java.util.Map;

/**
 * Storage of a multimap: each key maps to the collection of its values, and totalSize counts the
 * values of all keys. Views over it keep totalSize in step with their changes.
 */
public abstract class MultimapStore {
    public Map map;
    public int totalSize;

    public MultimapStore(Map map) {
        this.map = map;
    }
}
