package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellation handler of a waiter that was resumed. The form built from a mutex clears its owner
 * and unlocks it; the form built from a ResumeCallback hands the cause to that callback.
 */
public final class DisposeHandle implements Function1 {
    public final int kind;
    public final Object target;
    public final SuspendBridge continuation;

    public DisposeHandle(CancellableState mutex, SuspendBridge continuation) {
        this.kind = 1;
        this.target = mutex;
        this.continuation = continuation;
    }

    public DisposeHandle(ResumeCallback callback, int kind) {
        this.kind = kind;
        this.target = callback;
        this.continuation = null;
    }

    public void invoke(Throwable cause) {
        if (this.kind == 0) {
            ((ResumeCallback) this.target).invoke(cause);
            return;
        }
        CancellableState mutex = (CancellableState) this.target;
        CancellableState.OWNER_UPDATER.set(mutex, null);
        mutex.release(null);
    }

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }
}
