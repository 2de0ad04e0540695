package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

public abstract class CoroutineErrors {
    /**
     * Sends th to the handler in the context if there is one. If there is none, or that handler
     * throws, th goes to the uncaught-exception handling.
     */
    public static final void handleException(CoroutineContext coroutineContext, Throwable th) {
        try {
            CoroutineExceptionHandler exceptionHandler = (CoroutineExceptionHandler) coroutineContext.get(CoroutineExceptionHandler.Key);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(coroutineContext, th);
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
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, th);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, th);
    }
}
