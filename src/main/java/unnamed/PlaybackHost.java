package unnamed;

/**
 * The side of a media session that its controllers call into (media3's session stub): the session
 * it serves and the register of the controllers connected to it.
 */
public final class PlaybackHost {
    public final PlaybackController2 sessionImpl;
    public final DataPresenter connectedControllers;

    public PlaybackHost(PlaybackController2 sessionImpl, DataPresenter connectedControllers) {
        this.sessionImpl = sessionImpl;
        this.connectedControllers = connectedControllers;
    }
}
