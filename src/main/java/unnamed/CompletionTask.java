package unnamed;

/**
 * Work that is finished when a waiter completes or is cancelled.
 */
public interface CompletionTask {
    void finish();
}
