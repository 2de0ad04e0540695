package unnamed;

/**
 * A controller's end of its connection to a media session: the session side that results go back
 * to (listener, null once disconnected) and the id the controller is known by there.
 */
public final class SessionStub {
    public ControllerCallback listener;
    public Object controllerId;

    public SessionStub(Object controllerId) {
        this.controllerId = controllerId;
    }
}
