package unnamed;

import java.util.AbstractCollection;

/** A read-only collection whose elements are reached by index. */
public abstract class BaseCollection extends AbstractCollection {
    // The controllers whose connection the session has not answered yet.
    public final java.util.Set pending = new java.util.HashSet();

    public abstract Object get(int index);
}
