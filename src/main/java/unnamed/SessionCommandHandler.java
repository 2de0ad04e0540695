package unnamed;

/**
 * A controller's request run on the media session's thread; returns the future of its result.
 */
public interface SessionCommandHandler {
    Object resolve(PlaybackController2 session, Callback6 controller, int sequence);
}
