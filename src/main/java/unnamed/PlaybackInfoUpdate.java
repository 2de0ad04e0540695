package unnamed;

/**
 * How a new playback info from the session is taken: whether only its position parts changed,
 * so the timeline a controller holds stays.
 */
public final class PlaybackInfoUpdate {
    public final boolean positionOnly;

    public PlaybackInfoUpdate(boolean positionOnly) {
        this.positionOnly = positionOnly;
    }
}
