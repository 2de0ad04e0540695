package unnamed;

/**
 * The media session side that hands events on, through its dispatcher.
 */
public final class SessionHost {
    public SessionDispatcher dispatcher;

    public SessionHost(SessionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
