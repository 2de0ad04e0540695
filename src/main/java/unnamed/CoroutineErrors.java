package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineErrors {
    /**
     * Sends th to the handler in the context if there is one. If there is none, or that handler
     * throws, th goes to ql3.w.
     */
    public static final void handleException(CoroutineContext coroutineContext, Throwable th) {
        try {
            p80 exceptionHandler = (p80) coroutineContext.get(o80.c);
            if (exceptionHandler != null) {
                ((ErrorHandler) exceptionHandler).l(th);
                return;
            }
        } catch (Throwable th2) {
            // A different throwable from the handler wraps it, with the original attached as
            // suppressed. A rethrow of th itself is passed on unchanged.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ExceptionsKt.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            ql3.w(coroutineContext, th);
            return;
        }
        ql3.w(coroutineContext, th);
    }
}
