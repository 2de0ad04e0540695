package unnamed;

import java.util.AbstractCollection;

/** A read-only collection whose elements are reached by index. */
public abstract class BaseCollection extends AbstractCollection {
    public abstract Object get(int index);
}
