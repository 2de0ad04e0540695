package unnamed;

import java.util.concurrent.Executor;

/**
 * A registered listener with the executor it is called on.
 */
public final class ListenerEntry {
    public final Listener listener;
    public final Executor executor;

    public ListenerEntry(Listener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
