package unnamed;

/**
 * Sends a media session's events out: the command code, the event and its sequence number.
 */
public interface SessionDispatcher {
    void dispatch(int code, SessionEvent event, int sequence);
}
