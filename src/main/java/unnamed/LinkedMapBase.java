package unnamed;

import java.util.LinkedHashMap;

/**
 * Extra values keyed by their keys, in the order they were put.
 */
public abstract class LinkedMapBase {
    public final LinkedHashMap map = new LinkedHashMap();
}
