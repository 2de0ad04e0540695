package unnamed;

/** Shows why a cast failed, on the main thread. */
public final class CastFailureTask implements Runnable {
    public final String message;
    public final int kind;

    public CastFailureTask(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Notify.show(message);
    }
}
