package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * Entry of a child job in its parent's list: when the parent starts cancelling, the child is
 * cancelled too.
 */
public final class ChildNode extends AbstractCancellable {
    public final Job childJob;

    public ChildNode(Job childJob) {
        this.childJob = childJob;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public void onError(Throwable cause) {
        this.childJob.cancel((CancellationException) null);
    }
}
