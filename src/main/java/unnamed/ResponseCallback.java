package unnamed;

/**
 * The callback of a controller that asked a session to connect: it gets the session's answer, or
 * is released when the session is gone or the request failed.
 */
public interface ResponseCallback {
    void onConnected(Object result);

    void release();
}
