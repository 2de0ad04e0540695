package unnamed;

import java.util.concurrent.Executor;

/**
 * A callback target with the executor it is called on. Entries are equal when their targets are,
 * so an entry made again finds the registered one.
 */
public final class CallbackEntry {
    public final Object target;
    public final Executor executor;

    public CallbackEntry(Object target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CallbackEntry && ((CallbackEntry) obj).target.equals(target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }
}
