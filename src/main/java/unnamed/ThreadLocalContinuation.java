/*
 * Coroutine continuation that keeps a saved thread-context state in a ThreadLocal so that it can
 * be restored before the wrapped continuation k resumes. The constructor adds s85.c to the context
 * when it is missing. Unless the continuation's interceptor is a CoroutineDispatcher, it also
 * captures the current thread state. g restores and clears any saved pair, recovers the result,
 * installs k's thread context and resumes k. Its finally block restores the previous context
 * unless the completion returned by updateUndispatchedCompletion reports that its thread-local
 * slot is already empty.
 */
package unnamed;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadLocalContinuation extends uc4 {

    /**
     * Holds the (context, old state) pair for each thread. threadLocalIsSet records whether it was
     * ever filled, so g can skip the lookup otherwise.
     */
    public final ThreadLocal contextHolder;

    private volatile boolean threadLocalIsSet;

    public ThreadLocalContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext.get(s85.c) == null ? coroutineContext.plus(s85.c) : coroutineContext);
        this.contextHolder = new ThreadLocal();
        // With a CoroutineDispatcher interceptor, no thread context is captured at construction.
        if (continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher) {
            return;
        }
        // Entering the context and leaving it straight away produces the old state to save; that
        // pair is restored later in g.
        Object objB = ThreadContextKt.updateThreadContext(coroutineContext, null);
        ThreadContextKt.restoreThreadContext(coroutineContext, objB);
        updateThreadContext(coroutineContext, objB);
    }

    public final boolean removeThreadLocal() {
        // Returns false only when a pair was set and this thread's slot is already empty, and the
        // caller then skips its own restore. The slot is cleared in both cases.
        boolean z = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !z;
    }

    public final void updateThreadContext(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(TuplesKt.to(coroutineContext, obj));
    }

    @Override
    public final void g(Object obj) {
        ThreadLocalContinuation threadLocalContinuationB;
        if (this.threadLocalIsSet) {
            Pair pair = (Pair) this.contextHolder.get();
            if (pair != null) {
                ThreadContextKt.restoreThreadContext((CoroutineContext) pair.component1(), pair.component2());
            }
            this.contextHolder.remove();
        }
        Object objA = CompletionStateKt.recoverResult(obj, this.k);
        Continuation continuation = this.k;
        CoroutineContext context = continuation.getContext();
        Object objB = ThreadContextKt.updateThreadContext(context, null);
        // NO_THREAD_ELEMENTS means the context has no thread elements, so there is no completion
        // to look up, and the finally block still restores.
        if (objB == ThreadContextKt.NO_THREAD_ELEMENTS) {
            threadLocalContinuationB = null;
        } else {
            threadLocalContinuationB = UndispatchedHelper.updateUndispatchedCompletion(continuation, context, objB);
        }
        try {
            this.k.resumeWith(objA);
            Unit unit = Unit.INSTANCE;
        } finally {
            if (threadLocalContinuationB == null || threadLocalContinuationB.removeThreadLocal()) {
                ThreadContextKt.restoreThreadContext(context, objB);
            }
        }
    }
}
