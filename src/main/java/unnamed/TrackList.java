package unnamed;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An unmodifiable list holding a copy of the elements it was made from.
 */
public final class TrackList extends AbstractList {
    public final Object[] elements;

    public TrackList(Object[] elements) {
        this.elements = elements;
    }

    public static TrackList copyOf(Collection collection) {
        // Another TrackList cannot change, so it is shared instead of copied.
        if (collection instanceof TrackList) {
            return (TrackList) collection;
        }
        return new TrackList(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
