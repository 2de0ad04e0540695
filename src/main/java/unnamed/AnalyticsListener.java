package unnamed;

/** Receives playback analytics events; each event does nothing unless overridden. */
public interface AnalyticsListener {
    default void onPlayerError(PlayerError error) {
    }

    default void onInputFormatChanged(EventTime eventTime, Format format) {
    }
}
