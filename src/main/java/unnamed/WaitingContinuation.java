package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationImplKt;

/**
 * A cancellable continuation (the library's CancellableContinuationImpl) with the calls the lock
 * waiters use. RESUME_TOKEN stands for the library's own resume token.
 */
public class WaitingContinuation extends CancellableContinuationImpl {
    public static final CompatHelper RESUME_TOKEN = new CompatHelper("RESUME_TOKEN", 11);
    public final CoroutineContext context;

    public WaitingContinuation(Continuation delegate, int resumeMode) {
        super(delegate, resumeMode);
        this.context = delegate.getContext();
    }

    /** When this waiter is cancelled, its slot index in segment is cancelled too. */
    public void onChanged(final CancelCause segment, final int index) {
        invokeOnCancellation(new Function1() {
            @Override
            public Object invoke(Object cause) {
                segment.onCancellation(index, (Throwable) cause, context);
                return Unit.INSTANCE;
            }
        });
    }

    /** Claims the resume with value; null when the waiter is cancelled or already resumed. */
    public CompatHelper tryResumeWith(Unit value, DisposeHandle onCancellation) {
        return tryResume(value, null, onCancellation) != null ? RESUME_TOKEN : null;
    }

    @Override
    public void completeResume(Object token) {
        super.completeResume(token == RESUME_TOKEN ? CancellableContinuationImplKt.RESUME_TOKEN : token);
    }

    /** Resumes with value in the given resume mode. */
    public void resumeWithMode(Unit value, int mode, DisposeHandle onCancellation) {
        this.resumeMode = mode;
        resume(value, onCancellation);
    }
}
