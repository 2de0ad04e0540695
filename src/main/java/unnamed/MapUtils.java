package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/** An unmodifiable copy of a collection's elements, in its iteration order. */
public final class MapUtils {
    public final Object[] elements;

    public MapUtils(Object[] elements) {
        this.elements = elements;
    }

    public static MapUtils copyOf(Collection collection) {
        return new MapUtils(collection.toArray());
    }

    public Iterator newIterator() {
        return Collections.unmodifiableList(Arrays.asList(elements)).iterator();
    }
}
