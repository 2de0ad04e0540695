package unnamed;

/** The time of an analytics event, as the full {@link PlaybackEventTime}. */
public final class EventTime {
    public final PlaybackEventTime time;

    public EventTime(PlaybackEventTime time) {
        this.time = time;
    }
}
