package unnamed;

/**
 * Result of a media browser request, sent at most once; debug names the request in errors.
 */
public abstract class ResultCallbackBase {
    public final Object debug;
    public boolean sent;

    public ResultCallbackBase(String debug) {
        this.debug = debug;
    }

    /** Sends the result; a second call throws. */
    public void sendResult(Object result) {
        if (this.sent) {
            throw new IllegalStateException("sendResult() called when either sendResult() or sendError() had already been called for: " + this.debug);
        }
        this.sent = true;
        onResultSent(result);
    }

    /** Lets the result be sent later, after the request method returned. */
    public abstract void detach();

    public abstract void onResultSent(Object result);
}
