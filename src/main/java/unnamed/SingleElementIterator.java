/*
 * Yields its one element once: the first next returns it and sets consumed, after which hasNext is
 * false and next calls Logger3.noSuchElement, returning null if that call returns.
 */
package unnamed;

public final class SingleElementIterator extends AbstractReadOnlyList {
    public boolean consumed;
    public final Object element;

    public SingleElementIterator(Object element) {
        this.element = element;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            Logger3.noSuchElement();
            return null;
        }
        this.consumed = true;
        return this.element;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }
}
