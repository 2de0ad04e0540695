/*
 * Wraps a WaitingContinuation, forwarding context, resumption and change callbacks to it, while
 * tying resumes to a CancellableState. Each resume path clears the owner's field through
 * OWNER_UPDATER and hands the delegate a DisposeHandle bound to that state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

// Bridges coroutine cancellation and resumption callbacks with state.
public final class SuspendBridge implements SuspendCallback, ChangeListener {
    public final WaitingContinuation delegate;
    public final CancellableState owner;

    public SuspendBridge(CancellableState owner, WaitingContinuation delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(CancelCause cancelCause, int i) {
        this.delegate.onChanged(cancelCause, i);
    }

    @Override
    public final CompatHelper tryResumeWith(Unit unit, Function3 function3) {
        // The given function3 is ignored and the delegate gets a handle on owner instead; the
        // owner field is cleared only when the delegate returns a non-null result.
        DisposeHandle disposeHandle = new DisposeHandle(this.owner, this);
        CompatHelper result = this.delegate.tryResumeWith(unit, disposeHandle);
        if (result != null) {
            CancellableState.OWNER_UPDATER.set(this.owner, null);
        }
        return result;
    }

    @Override
    public final void completeResume(Object obj) {
        this.delegate.completeResume(obj);
    }

    @Override
    public final void resumeCancellable(Unit unit, DisposeHandle handle) {
        CancellableState owner = this.owner;
        // Here the field is cleared before resuming, the passed handle is ignored, and the
        // delegate's own resumeMode is used.
        CancellableState.OWNER_UPDATER.set(owner, null);
        ResumeCallback callback = new ResumeCallback(owner, this);
        WaitingContinuation delegate = this.delegate;
        delegate.resumeWithMode(unit, delegate.resumeMode, new DisposeHandle(callback, 0));
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
