package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * A suspended waiter that can be resumed once: tryResumeWith claims the resume and returns a
 * token (null when it was cancelled or already resumed), completeResume then delivers it.
 */
public interface SuspendCallback extends Continuation {
    CompatHelper tryResumeWith(Unit value, Function3 onCancellation);

    void completeResume(Object token);

    void resumeCancellable(Unit value, DisposeHandle onCancellation);
}
