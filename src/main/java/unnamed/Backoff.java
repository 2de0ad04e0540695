package unnamed;

/** Delay bounds (us) for catching up after a stall: the first step and the largest one. */
public final class Backoff {
    public final long initialDelay;
    public final long maxDelay;

    public Backoff(long initialDelay, long maxDelay) {
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
    }
}
