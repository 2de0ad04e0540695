/*
 * Completes a future either with a value or by following another future, using the compare-and-set
 * calls of its base class q1. A value of null means unset, so a null result is stored as the
 * sentinel q1.n to stay distinguishable.
 */
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

public final class SettableFuture extends q1 {
    public final boolean setValue(Object value) {
        Object v = value == null
                ? q1.n
                : value;
        if (q1.m.f(this, null, v)) {
            q1.b(this);
            return true;
        }
        return false;
    }

    public final boolean setFuture(jb2 future) {
        k1 oldFailure;
        Object v = this.value;
        // A done input has its result copied at once; otherwise a placeholder linking both futures
        // is stored first and then registered on the input with a direct executor.
        if (v == null) {
            if (future.isDone()) {
                Object s = q1.e(future);
                if (q1.m.f(this, null, s)) {
                    q1.b(this);
                    return true;
                }
                return false;
            }
            n1 valueToSet = new n1(this, future);
            if (q1.m.f(this, null, valueToSet)) {
                try {
                    future.f(valueToSet, MoreExecutors.directExecutor());
                } catch (Throwable throwable) {
                    try {
                        oldFailure = new k1(throwable);
                    } catch (Throwable unused) {
                        oldFailure = k1.b;
                    }
                    q1.m.f(this, valueToSet, oldFailure);
                }
                return true;
            }
            // Another thread set the value first, so it is re-read here.
            v = this.value;
        }
        // An already cancelled future passes the cancellation on to the input, with the same
        // interrupt flag.
        if (v instanceof Cancellation) {
            future.cancel(((Cancellation) v).interrupted);
        }
        return false;
    }
}
