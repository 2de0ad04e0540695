package unnamed;

/**
 * A future completed from outside; atomicHelper and helper both give the shared atomic helper.
 */
public abstract class PendingFuture extends BaseFuture {
    public static final AtomicHelper atomicHelper = ATOMIC_HELPER;
    public static final AtomicHelper helper = ATOMIC_HELPER;
}
