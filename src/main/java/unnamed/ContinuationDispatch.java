package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * A continuation resumed through a dispatcher. countOrElement holds the thread-context elements of
 * its context, installed around each resume.
 */
public class ContinuationDispatch implements Continuation {
    public final Continuation continuation;
    public final Object countOrElement;

    public ContinuationDispatch(Continuation continuation) {
        this.continuation = continuation;
        this.countOrElement = ThreadContextKt.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }
}
