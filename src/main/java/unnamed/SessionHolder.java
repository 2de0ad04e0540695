package unnamed;

/**
 * Holds the parts of a media session a posted step needs: the owner of the session (a
 * SessionOwner) and the host whose dispatcher sends the session's events.
 */
public final class SessionHolder {
    public Object sessionOwner;
    public SessionHost host;

    public SessionHolder(Object sessionOwner, SessionHost host) {
        this.sessionOwner = sessionOwner;
        this.host = host;
    }
}
