package unnamed;

import java.util.concurrent.Future;

/**
 * BaseFuture under its short names: n is the null-result marker, m the atomic helper, b
 * completes a future and e reads the final state of another one.
 */
public abstract class q1 extends BaseFuture {
    public static final Object n = NULL;
    public static final AtomicHelper m = ATOMIC_HELPER;

    public static void b(BaseFuture future) {
        complete(future);
    }

    public static Object e(Future future) {
        return getFutureValue(future);
    }
}
