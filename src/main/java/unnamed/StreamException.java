package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * A continuation resumed through a dispatcher: timeUs is the dispatcher, delegate the continuation
 * it resumes, result the state stored for the next run and savedValue the thread-context elements
 * installed around each resume.
 */
public final class StreamException extends ResumeTask implements Continuation {
    public final CoroutineDispatcher timeUs;
    public final Continuation delegate;
    public Object result;
    public final Object savedValue;

    public StreamException(CoroutineDispatcher dispatcher, Continuation delegate) {
        super(-1);
        this.timeUs = dispatcher;
        this.delegate = delegate;
        this.savedValue = ThreadContextKt.threadContextElements(delegate.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public Continuation getDelegate() {
        return new ContinuationDispatch(delegate);
    }

    // The stored state is handed out once.
    @Override
    public Object takeState() {
        Object state = result;
        result = null;
        return state;
    }

    // A failure is stored as a HandledFailure; the run happens on the dispatcher when it asks for
    // a thread switch, else at once on this thread.
    @Override
    public void resumeWith(Object value) {
        result = value instanceof Result.Failure ? new HandledFailure(((Result.Failure) value).exception, false) : value;
        resumeMode = 0;
        CoroutineContext context = delegate.getContext();
        if (timeUs.isDispatchNeeded(context)) {
            timeUs.dispatch(context, this);
        } else {
            run();
        }
    }

    public void resumeWithException(Throwable error) {
        resumeWith(ResultKt.createFailure(error));
    }
}
