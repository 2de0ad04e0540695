package unnamed;

/** Receives a player's playback analytics events; each event does nothing unless overridden. */
public interface PlaybackEventListener {
    // 1 idle, 2 buffering, 3 ready, 4 ended.
    default void onPlaybackStateChanged(PlaybackEventTime eventTime, int state) {
    }

    default void onVideoInputFormatChanged(PlaybackEventTime eventTime, TrackFormat format) {
    }

    default void onDroppedFrames(int droppedFrames, long elapsedMs, PlaybackEventTime eventTime) {
    }

    // The bandwidth meter's sample: load time (ms), bytes loaded and the bitrate estimate (bit/s).
    default void onBandwidthSample(PlaybackEventTime eventTime, int elapsedMs, long totalBytesLoaded, long bitrateEstimate) {
    }
}
