/*
 * Runnable that, when run, calls one of the StatusCallback methods, chosen by the integer code
 * fixed at construction.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int code;
    public final StatusCallback callback;

    public CallbackRunnable(StatusCallback callback, int code) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Code 0 calls error(), 1 calls success(), and any other code calls the error overload
        // that takes a message argument.
        switch (code) {
            case 0:
                callback.error();
                break;
            case 1:
                callback.success();
                break;
            default:
                callback.error("");
                break;
        }
    }
}
