package unnamed;

/**
 * The session object apps hold, linked to the implementation that does the work.
 */
public final class SessionLink {
    public final PlaybackController2 session;

    public SessionLink(PlaybackController2 session) {
        this.session = session;
    }
}
