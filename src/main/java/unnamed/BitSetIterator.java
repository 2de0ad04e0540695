/*
 * Exposes a BitSetSource as a raw Iterator over a cursor taken once at construction: hasNext reads
 * its hasMore flag and next returns its next sample index.
 */
package unnamed;

import java.util.Iterator;

public final class BitSetIterator implements Iterator {
    public final SampleTableIterator cursor;

    public BitSetIterator(final BitSetSource set) {
        this.cursor = set.cursor();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor.hasMore;
    }

    @Override
    public final Object next() {
        return this.cursor.nextSampleIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("bitsets do not support remove");
    }
}
