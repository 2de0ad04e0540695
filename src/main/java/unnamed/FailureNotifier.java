package unnamed;

/** Shows the message of a failed request, on the main thread. */
public final class FailureNotifier implements Runnable {
    public final Exception error;
    public final int kind;

    public FailureNotifier(Exception error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        Notify.show(error.getMessage());
    }
}
