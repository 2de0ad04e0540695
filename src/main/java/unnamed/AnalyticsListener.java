package unnamed;

/** Receives playback analytics events; each event does nothing unless overridden. */
public interface AnalyticsListener {
    default void onPlayerError(PlayerError error) {
    }

    default void onInputFormatChanged(EventTime eventTime, Format format) {
    }

    default void onSizeChanged(EventTime eventTime, androidx.media3.common.VideoSize size) {
    }

    default void onLoadDataChanged(EventTime eventTime, androidx.media3.exoplayer.source.MediaLoadData loadData) {
    }

    default void onLoadEvent(LoadEvent loadEvent, androidx.media3.exoplayer.source.MediaLoadData loadData) {
    }

    // The events of one player change together: their flags and the event time of each.
    default void onEvents(MediaPlayer player, ListenerHolder events) {
    }
}
