package unnamed;

/** A task that does nothing: submitted only so the executor drains its queue. */
public final class EmptyGlTask implements ThrowingRunnable {
    @Override
    public void run() {
    }
}
