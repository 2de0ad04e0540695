/*
 * Runnable that pushes a snapshot of an Event2 to the Controller's state listener; kind 0 also
 * sends a policy to the policy listener.
 */
package unnamed;

public final class ResultDeliveryTask implements Runnable {
    public final Controller host;
    public final Event2 item;

    public final int kind;

    public ResultDeliveryTask(Controller cameraController, Event2 sessionEvent, int i) {
        this.kind = i;
        this.host = cameraController;
        this.item = sessionEvent;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Event2 event = this.item;
        Controller mediaController = this.host;
        switch (i) {
            case 0:
                mediaController.stateListener.onState(mediaController.snapshot(event));
                // The event's own policy is sent only when command 17 is available; otherwise
                // ExpiryPolicy.EMPTY is sent.
                mediaController.policyListener.onPolicy(event.availableCommands().has(17) ? event.currentPolicy() : ExpiryPolicy.EMPTY);
                return;
            default:
                mediaController.stateListener.onState(mediaController.snapshot(event));
                return;
        }
    }
}
