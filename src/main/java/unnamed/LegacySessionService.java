package unnamed;

/**
 * The legacy (media1) browser service of a library session: the session it serves and the
 * browsers connected through it.
 */
public final class LegacySessionService {
    public final PlaybackController2 session;
    public final DataPresenter controllers = new DataPresenter(0);

    public LegacySessionService(PlaybackController2 session) {
        this.session = session;
    }
}
