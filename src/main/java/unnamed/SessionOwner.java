package unnamed;

/**
 * The owner of a media session, which runs it through its controller.
 */
public final class SessionOwner {
    public final PlaybackController2 controller;

    public SessionOwner(PlaybackController2 controller) {
        this.controller = controller;
    }
}
