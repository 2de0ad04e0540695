package unnamed;

/**
 * Shows an error's message as a toast when run (posted to the main thread).
 */
public final class ErrorToast implements Runnable {
    public final Throwable error;
    public final int kind;

    public ErrorToast(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        String message = error.getMessage();
        MessageUtil.showToast(message == null || message.isEmpty() ? error.getClass().getSimpleName() : message);
    }
}
