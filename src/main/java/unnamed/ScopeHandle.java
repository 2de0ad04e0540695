package unnamed;

/**
 * A part's place in the app's scope: the action that ends the part when the scope ends; closing
 * the handle (the part ended on its own) takes it out.
 */
public final class ScopeHandle {
    public final ScopeFactory factory;
    public final Runnable onEnd;

    public ScopeHandle(ScopeFactory factory, Runnable onEnd) {
        this.factory = factory;
        this.onEnd = onEnd;
    }

    public void close() {
        factory.handles.remove(this);
    }
}
