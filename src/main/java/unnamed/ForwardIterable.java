/*
 * Provides iteration by wrapping this collection in a new IndexedIterator on each call.
 */
package unnamed;

import java.util.Iterator;

public abstract class ForwardIterable extends BaseCollection {
    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}
