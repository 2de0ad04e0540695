package unnamed;

/**
 * Shows a message as a toast on the main thread (kind 2: a message a web page asked for).
 */
public final class ToastTask implements Runnable {
    public final String message;
    public final int kind;

    public ToastTask(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastUtil.showText(message);
    }
}
