package unnamed;

/**
 * The state of the session's player as a controller knows it; position is the last reported one.
 */
public final class SessionPlayerInfo {
    public final PlaybackPosition position;

    public SessionPlayerInfo(PlaybackPosition position) {
        this.position = position;
    }

    public SessionPlayerInfo withPosition(PlaybackPosition position) {
        return new SessionPlayerInfo(position);
    }
}
