/*
 * TimeoutException that records no stack frames, since fillInStackTrace sets an empty trace and
 * skips the capture.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class LightTimeoutException extends TimeoutException {
    public LightTimeoutException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
