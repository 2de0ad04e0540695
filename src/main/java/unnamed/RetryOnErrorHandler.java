/*
 * On error, hands waiting on to the next child after fallback. If there is none or owner declines,
 * it closes request.list and tries once more, and only if that also fails does it finalize the
 * request and run owner's completion step.
 */
package unnamed;

public final class RetryOnErrorHandler extends AbstractCancellable {

    public final ParentJob owner;
    public final FinishingState request;
    public final ChildNode fallback;
    public final Object token;

    public RetryOnErrorHandler(ParentJob owner, FinishingState request, ChildNode fallback, Object token) {
        this.owner = owner;
        this.request = request;
        this.fallback = fallback;
        this.token = token;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public void onError(Throwable t) {
        ChildNode fallbackSource = ParentJob.nextChild(fallback);
        if (fallbackSource == null || !owner.tryWaitForChild(request, fallbackSource, token)) {
            request.list.close(new IndexedItem(2), 2);
            // Looked up again after the close instead of reusing the earlier result.
            fallbackSource = ParentJob.nextChild(fallback);
            if (fallbackSource == null || !owner.tryWaitForChild(request, fallbackSource, token)) {
                owner.afterCompletion(owner.finalizeState(request, token));
            }
            return;
        }
    }
}
