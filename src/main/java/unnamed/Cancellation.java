package unnamed;

/**
 * Final state of a cancelled future: whether the cancel asked to interrupt, and its cause.
 */
public final class Cancellation {
    public final boolean interrupted;
    public final Throwable cause;

    public Cancellation(boolean interrupted, Throwable cause) {
        this.interrupted = interrupted;
        this.cause = cause;
    }
}
