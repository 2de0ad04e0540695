package unnamed;

/**
 * A request of a controller, run by the session once it is connected.
 */
public interface ControllerCall {
    Object run(PlaybackController2 session, Callback6 controller, int sequence);
}
