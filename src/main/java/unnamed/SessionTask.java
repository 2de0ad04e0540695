package unnamed;

/**
 * A request of a controller, run by the session; returns its result (usually a future).
 */
public interface SessionTask {
    Object handle(PlaybackController2 controller, Callback6 caller, int sequence);
}
