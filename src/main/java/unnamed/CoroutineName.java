package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Attached as suppressed to an uncaught coroutine exception to name the coroutine context it came
 * from; it carries no stack trace of its own.
 */
public final class CoroutineName extends RuntimeException {
    public final transient CoroutineContext context;

    public CoroutineName(CoroutineContext context) {
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
