/*
 * Runnable that calls b() or c() on the i field of the EventDispatcher inside a TransitionHolder,
 * picked by actionId.
 */
package unnamed;

public final class RunnableAction implements Runnable {
    public final int actionId;
    public final TransitionHolder target;

    public RunnableAction(TransitionHolder target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Id 0 calls b(); every other id, negative ones included, calls c().
        switch (actionId) {
            case 0:
                ((EventDispatcher) target.i).i.b();
                break;
            default:
                ((EventDispatcher) target.i).i.c();
                break;
        }
    }
}
