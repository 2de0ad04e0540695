/*
 * Thread factory whose kind picks the naming and settings of new threads, with the payload
 * supplying either a fixed name or a shared counter.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;
    /**
     * Must be a String for kinds 0 to 2 and an AtomicInteger for any other kind, or the cast in
     * newThread fails.
     */
    public final Serializable payload;

    public NamedThreadFactory(int kind, Serializable payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int kind = this.kind;
        Serializable payload = this.payload;
        switch (kind) {
            case 0: {
                String name = (String) payload;
                Thread thread = new Thread(runnable, name);
                // Priority 10 is Thread.MAX_PRIORITY.
                thread.setPriority(10);
                return thread;
            }
            case 1: {
                String name = (String) payload;
                return new Thread(runnable, name);
            }
            case 2: {
                String name = (String) payload;
                return new Thread(runnable, name);
            }
            default: {
                // The counter is shared by every thread this factory makes, so names run
                // "live-danmaku-ws-1", "-2" and so on.
                AtomicInteger counter = (AtomicInteger) payload;
                Thread thread = new Thread(runnable, "live-danmaku-ws-" + counter.incrementAndGet());
                // Daemon threads do not keep the process alive when only they remain.
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
