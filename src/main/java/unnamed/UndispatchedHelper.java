package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.DispatchedCoroutine;

/**
 * Finds the undispatched coroutine a continuation resumes into, so it can restore the caller's
 * thread context when it completes.
 */
public abstract class UndispatchedHelper {

    /**
     * Walks the caller frames up to the nearest ThreadLocalContinuation and records context and
     * oldValue on it. Returns null when the context was not started undispatched, or when a
     * dispatched coroutine comes first.
     */
    public static ThreadLocalContinuation updateUndispatchedCompletion(Continuation continuation, CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CoroutineStackFrame) || context.get(s85.c) == null) {
            return null;
        }
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        while (!(frame instanceof DispatchedCoroutine)) {
            frame = frame.getCallerFrame();
            if (frame == null) {
                return null;
            }
            if (frame instanceof ThreadLocalContinuation) {
                ThreadLocalContinuation completion = (ThreadLocalContinuation) frame;
                completion.updateThreadContext(context, oldValue);
                return completion;
            }
        }
        return null;
    }
}
