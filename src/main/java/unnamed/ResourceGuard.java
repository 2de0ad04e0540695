package unnamed;

import java.util.concurrent.Semaphore;

// Lets a fixed number of actions use a resource at once; each one releases its permit when done.
public final class ResourceGuard {
    public final Semaphore permits;

    public ResourceGuard(int count) {
        this.permits = new Semaphore(count);
    }

    public void acquire() throws InterruptedException {
        permits.acquire();
    }

    public void release() {
        permits.release();
    }
}
