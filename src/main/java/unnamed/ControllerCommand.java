package unnamed;

/**
 * A request of a connected controller: index is the request's sequence number.
 */
public interface ControllerCommand {
    void onAction(ControllerHandle controller, int index);
}
