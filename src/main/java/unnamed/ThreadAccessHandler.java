package unnamed;

/**
 * The event loop of a thread that has no other loop; it belongs to the thread that made it.
 */
public final class ThreadAccessHandler extends AccessHandler {
    public final Thread thread;

    public ThreadAccessHandler(Thread thread) {
        this.thread = thread;
    }
}
