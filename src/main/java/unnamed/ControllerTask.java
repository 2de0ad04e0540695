package unnamed;

/**
 * Work the session sends to a media controller, run on the controller's thread.
 */
public interface ControllerTask {
    void onConnectionResult(ControllerImpl impl);
}
