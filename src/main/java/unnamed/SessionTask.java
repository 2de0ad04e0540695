package unnamed;

/**
 * A request of a controller, run by the session; returns its result (usually a future).
 */
public interface SessionTask {
    Object handle(PlaybackController2 controller, Callback6 caller, int sequence);

    // As work for a controller's side of a session, run while that side is not released; a task
    // that only serves requests on the session side has nothing to do there.
    default void runWith(ControllerSession session) {
    }
}
