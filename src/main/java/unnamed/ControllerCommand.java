package unnamed;

/**
 * A request of a connected controller: index is the request's sequence number.
 */
public interface ControllerCommand {
    void onAction(Callback6 controller, int index);
}
