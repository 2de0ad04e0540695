package unnamed;

/**
 * Where the session's player stands at a moment (timestamp, elapsed realtime in ms): the item,
 * the period and the ad it plays, and the position in it.
 */
public final class PlaybackPosition {
    public final long timestamp;
    public final int itemIndex;
    public final int periodIndex;
    public final int adGroupIndex;
    public final int adIndex;
    public final long positionMs;

    public PlaybackPosition(long timestamp, int itemIndex, int periodIndex, int adGroupIndex, int adIndex, long positionMs) {
        this.timestamp = timestamp;
        this.itemIndex = itemIndex;
        this.periodIndex = periodIndex;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
        this.positionMs = positionMs;
    }
}
