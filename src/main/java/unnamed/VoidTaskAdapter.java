/*
 * Wraps a single child SourceNode and passes its identity through. Policy, media entry and the
 * fixed flag come from the delegate, and period keys, times and indexes map unchanged unless a
 * subclass overrides transformOutput. Preparation creates a handler, then prepares the delegate
 * with a null tag. Each child refresh is forwarded to the abstract onChildSourceInfoRefreshed.
 */
package unnamed;

public abstract class VoidTaskAdapter extends CompositeSourceBase {

    public final SourceNode delegate;

    public VoidTaskAdapter(SourceNode delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onChildRefreshed(Object obj, SourceNode child, ExpiryPolicy policy) {
        Void unused = (Void) obj;
        // Every child refresh hands the child's policy to onChildSourceInfoRefreshed.
        onChildSourceInfoRefreshed(policy);
    }

    /**
     * Identity by default; a subclass may override it to remap period keys reported by the
     * delegate.
     */
    public PeriodId transformOutput(PeriodId key) {
        return key;
    }

    public void completeSetup() {
        prepareChild(null, this.delegate);
    }

    @Override
    public final ExpiryPolicy getPolicy() {
        return this.delegate.getPolicy();
    }

    @Override
    public final MediaEntry getMediaEntry() {
        return this.delegate.getMediaEntry();
    }

    @Override
    public final boolean isFixed() {
        return this.delegate.isFixed();
    }

    @Override
    public final void prepareInternal(SessionListener transferListener) {
        // The handler is assigned before completeSetup, so the delegate is prepared with it
        // already in place.
        this.handler = PlatformUtil.createHandler(null);
        completeSetup();
    }

    @Override
    public final PeriodId mapPeriodKey(Object obj, PeriodId key) {
        Void unused = (Void) obj;
        return transformOutput(key);
    }

    @Override
    public final long mapTime(Object obj, long time, PeriodId key) {
        Void unused = (Void) obj;
        return time;
    }

    @Override
    public final int mapIndex(int index, Object obj) {
        Void unused = (Void) obj;
        return index;
    }

    public abstract void onChildSourceInfoRefreshed(ExpiryPolicy policy);
}
