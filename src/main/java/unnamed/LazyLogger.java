/*
 * Creates the java.util.logging Logger for a key on first request and caches it, using
 * double-checked locking. A volatile read comes first, then a second check under the lock, so
 * concurrent first calls create and store only one logger.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Object loggerSource;
    public final Object lock;
    public final Object key;

    public LazyLogger() {
        this.lock = new ConcurrentHashMap<>();
        this.key = new LookupTable();
    }

    public Logger getLogger() {
        Logger logger = (Logger) this.loggerSource;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            Logger logger2 = (Logger) this.loggerSource;
            if (logger2 != null) {
                return logger2;
            }
            Logger logger3 = Logger.getLogger((String) this.key);
            this.loggerSource = logger3;
            return logger3;
        }
    }

    /**
     * Uses cls.getName() as the logger name and a private object as the lock.
     */
    public LazyLogger(Class cls) {
        this.lock = new Object();
        this.key = cls.getName();
    }
}
