/*
 * Holds one lazily created process-wide instance that owns a Registry.
 */
package unnamed;

public final class AppSingleton extends BaseHelper {
    public static volatile AppSingleton instance;
    public static final DispatchExecutor initializer = new DispatchExecutor(0);
    public final Registry registry = new Registry();

    public AppSingleton() {
        super(0);
    }

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the second check
     * inside stops two threads creating separate instances.
     */
    public static AppSingleton getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppSingleton.class) {
            if (instance == null) {
                instance = new AppSingleton();
            }
        }
        return instance;
    }
}
