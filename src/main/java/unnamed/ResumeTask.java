/*
 * Queued task that resumes a coroutine continuation with the state it holds. run installs the
 * continuation's thread-context elements, takes the state once, and resumes with a cancellation
 * failure, a stored exception or a success value, then restores the thread context. Subclasses
 * supply the delegate and the state, and may override the success mapping and the cancellation
 * hook. Any throwable escaping this process is reported through the context's exception handler
 * instead of propagating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class ResumeTask extends QueuedTask
{
    /**
     * Only modes 1 and 2 check the job for cancellation before resuming.
     */
    public int resumeMode;
    
    public ResumeTask(final int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }
    
    public abstract Continuation getDelegate();
    
    public Throwable getExceptionalResult(final Object o) {
        // Only a HandledFailure counts as exceptional; any other value, including null, is treated
        // as success.
        final HandledFailure handledFailure = o instanceof HandledFailure ? ((HandledFailure)o) : null;
        Throwable cause;
        if (handledFailure != null) {
            cause = handledFailure.cause;
        }
        else {
            cause = null;
        }
        return cause;
    }
    
    @Override
    public final void run() {
        try {
            final ContinuationDispatch dispatch = (ContinuationDispatch)this.getDelegate();
            final Continuation continuation = dispatch.continuation;
            final Object countOrElement = dispatch.countOrElement;
            final CoroutineContext context = continuation.getContext();
            // The returned old value must be passed back to restoreThreadContext once the resume
            // finishes.
            final Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            final Symbol noElements = ThreadContextKt.NO_THREAD_ELEMENTS;
            JobHandle job = null;
            ThreadLocalContinuation undispatched;
            // Undispatched tracking is set up only when the context actually has thread elements
            // to install.
            if (oldValue != noElements) {
                undispatched = UndispatchedHelper.updateUndispatchedCompletion(continuation, context, oldValue);
            }
            else {
                undispatched = null;
            }
            try {
                final CoroutineContext context2 = continuation.getContext();
                // The state is taken once and used for both the failure check and the success
                // value.
                final Object state = this.takeState();
                final Throwable exceptionalResult = this.getExceptionalResult(state);
                if (exceptionalResult == null) {
                    final int resumeMode = this.resumeMode;
                    if (resumeMode == 1 || resumeMode == 2) {
                        // The job is looked up only when no failure is stored, so a stored
                        // exception always wins over a cancelled job.
                        job = (JobHandle)context2.get(ContextKey.INSTANCE);
                    }
                }
                // A cancelled job overrides a normal value: with mode 1, a plain state and an
                // inactive job, the continuation receives the job's CancellationException instead
                // of the value.
                if (job != null && !job.isActive()) {
                    final CancellationException cancellation = ((ParentJob)job).getCancellationException();
                    this.onCancellation(cancellation);
                    final Result.Companion companion = Result.Companion;
                    continuation.resumeWith(ResultKt.createFailure(cancellation));
                }
                else if (exceptionalResult != null) {
                    final Result.Companion companion2 = Result.Companion;
                    continuation.resumeWith(ResultKt.createFailure(exceptionalResult));
                }
                else {
                    final Result.Companion companion3 = Result.Companion;
                    // Subclasses can map the raw state through getSuccessfulResult before it is
                    // delivered.
                    continuation.resumeWith(this.getSuccessfulResult(state));
                }
            }
            catch (final Throwable t) {
                // The context is restored before rethrowing; the rethrown error then reaches the
                // outer catch and handleFatalException.
                if (undispatched == null || undispatched.removeThreadLocal()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
                throw t;
            }
            // When undispatched tracking declines removal, restoring is left to that tracking
            // rather than done here.
            if (undispatched != null && !undispatched.removeThreadLocal()) {
                return;
            }
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
        catch (final Throwable t) {
            this.handleFatalException(t);
        }
    }
    
    public void onCancellation(final CancellationException ex) {
    }
    
    public Object getSuccessfulResult(final Object o) {
        return o;
    }
    
    public final void handleFatalException(final Throwable t) {
        // Wraps the throwable with a message naming this task and passes it to the delegate
        // context's exception handling.
        CoroutineErrors.handleException(this.getDelegate().getContext(), new RuntimeWrapperError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", t));
    }
    
    public abstract Object takeState();
}
