/*
 * Kotlin three-argument callback that picks one of three targets by kind, ignores its second and
 * third arguments and always returns Unit. Kind 0 passes the first argument, cast to Throwable, to
 * a DisposeHandle; kind 1 clears the CancellableState's holder and then releases it; any other
 * kind finishes a CompletionTask.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CoroutineCallback implements Function3 {
    public final int kind;
    public final Object target;

    /**
     * The token is not stored; this constructor always builds kind 1.
     */
    public CoroutineCallback(CancellableState target, CancellableToken token) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object cause, Object obj, Object obj2) {
        int i = kind;
        Object obj3 = target;
        switch (i) {
            case 0:
                ((DisposeHandle) obj3).invoke((Throwable) cause);
                return Unit.INSTANCE;
            case 1:
                CancellableState.holderUpdater.set((CancellableState) obj3, null);
                ((CancellableState) obj3).release(null);
                return Unit.INSTANCE;
            default:
                ((CompletionTask) obj3).finish();
                return Unit.INSTANCE;
        }
    }

    public CoroutineCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
