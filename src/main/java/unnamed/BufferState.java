package unnamed;

/**
 * The buffer risk finding of the load control: whether fresh buffer stats were available, the
 * buffered ms, the estimated ms until the buffer runs empty (-1 when unknown), and the risk policy
 * with its reason.
 */
public final class BufferState {
    public final boolean valid;
    public final long bufferedMs;
    public final long timeToEmptyMs;
    public final CachePolicy policy;
    public final CacheReason reason;

    public BufferState(boolean valid, long bufferedMs, long timeToEmptyMs, CachePolicy policy, CacheReason reason) {
        this.valid = valid;
        this.bufferedMs = bufferedMs;
        this.timeToEmptyMs = timeToEmptyMs;
        this.policy = policy;
        this.reason = reason;
    }
}
