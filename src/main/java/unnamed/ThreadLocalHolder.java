/*
 * Gives each thread its own AccessHandler: current creates a ThreadAccessHandler for the calling
 * thread on first use and stores it, so later calls on that thread return the same instance.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal perThreadStore = new ThreadLocal();

    public static AccessHandler current() {
        ThreadLocal store = perThreadStore;
        AccessHandler accessHandler = (AccessHandler) store.get();
        if (accessHandler == null) {
            accessHandler = new ThreadAccessHandler(Thread.currentThread());
            store.set(accessHandler);
        }

        return accessHandler;
    }
}
