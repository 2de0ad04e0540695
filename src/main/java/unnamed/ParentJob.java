package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.NonDisposableHandle;

/**
 * A job (the library's JobSupport) that completes only after its children: each child in its
 * list is waited for in turn before the final state is set.
 */
public class ParentJob extends JobSupport implements JobHandle {

    public ParentJob(boolean active) {
        super(active);
    }

    /** The next child after node in its list that was not removed, or null at the list's end. */
    public static ChildNode nextChild(ChildNode node) {
        for (BaseTask n = node.next; n != null && !(n instanceof LiveTask); n = n.next) {
            if (n instanceof ChildNode && !n.removed) {
                return (ChildNode) n;
            }
        }
        return null;
    }

    /**
     * Waits for the first of child and the children after it that has not completed yet; returns
     * false when all of them have.
     */
    public boolean tryWaitForChild(FinishingState state, ChildNode child, Object proposedUpdate) {
        for (ChildNode c = child; c != null; c = nextChild(c)) {
            DisposableHandle handle = c.childJob.invokeOnCompletion(false, false, new RetryOnErrorHandler(this, state, c, proposedUpdate));
            if (handle != NonDisposableHandle.INSTANCE) {
                return true;
            }
        }
        return false;
    }

    /** The state the job completes with once no child is left to wait for. */
    public Object finalizeState(FinishingState state, Object proposedUpdate) {
        return proposedUpdate;
    }

    @Override
    public void afterCompletion(Object state) {
        super.afterCompletion(state);
    }
}
