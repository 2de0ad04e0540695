package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * A coroutine scope that resumes the caller's continuation k when it completes (the library's
 * ScopeCoroutine); g runs on that resume.
 */
public class uc4 extends ScopeCoroutine {
    public final Continuation k;

    public uc4(Continuation continuation, CoroutineContext context) {
        super(context, continuation);
        this.k = continuation;
    }

    @Override
    protected void afterResume(Object state) {
        g(state);
    }

    /** Resumes k with the coroutine's final state. */
    public void g(Object state) {
        super.afterResume(state);
    }
}
