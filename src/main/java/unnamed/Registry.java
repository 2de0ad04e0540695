/*
 * Runs background disk work on a fixed pool of four threads; tasks submitted while all four are
 * busy wait in the pool's queue.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background executor for disk work: four threads named arch_disk_io_N.
 */
public final class Registry {
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        // The counter belongs to the factory, so names run arch_disk_io_0, arch_disk_io_1 and so
        // on, and getAndIncrement keeps them unique under concurrent creation.
        private final AtomicInteger threadId = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName("arch_disk_io_" + this.threadId.getAndIncrement());
            return thread;
        }
    });
}
