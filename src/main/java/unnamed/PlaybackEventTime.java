/*
 * Immutable record of where playback stood when an event happened. It stores the event's own
 * timeline, window, period and position alongside the player's current ones, plus the wall-clock
 * time and the total buffered duration. equals and hashCode cover all ten fields, so two records
 * match only if every field matches.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackEventTime {

    public final long realtimeMs;
    public final ExpiryPolicy timeline;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;
    public final long positionMs;
    public final ExpiryPolicy currentTimeline;
    public final int currentWindowIndex;
    public final PeriodId currentMediaPeriodId;
    public final long currentPositionMs;
    public final long totalBufferedDurationMs;

    /**
     * eventPlaybackPositionMs is stored as positionMs and currentPlaybackPositionMs as
     * currentPositionMs.
     */
    public PlaybackEventTime(
            long realtimeMs,
            ExpiryPolicy timeline,
            int windowIndex,
            PeriodId mediaPeriodId,
            long eventPlaybackPositionMs,
            ExpiryPolicy currentTimeline,
            int currentWindowIndex,
            PeriodId currentMediaPeriodId,
            long currentPlaybackPositionMs,
            long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.positionMs = eventPlaybackPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPositionMs = currentPlaybackPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PlaybackEventTime eventTime = (PlaybackEventTime) obj;
        // Primitive fields are compared first. timeline is compared with a direct equals, so it
        // must be non-null on this object, while the period ids and currentTimeline may be null
        // because they go through Objects.equals.
        return realtimeMs == eventTime.realtimeMs
                && windowIndex == eventTime.windowIndex
                && positionMs == eventTime.positionMs
                && currentWindowIndex == eventTime.currentWindowIndex
                && currentPositionMs == eventTime.currentPositionMs
                && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                && timeline.equals(eventTime.timeline)
                && Objects.equals(mediaPeriodId, eventTime.mediaPeriodId)
                && Objects.equals(currentTimeline, eventTime.currentTimeline)
                && Objects.equals(currentMediaPeriodId, eventTime.currentMediaPeriodId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, keeping the two consistent.
        return Objects.hash(
                realtimeMs,
                timeline,
                windowIndex,
                mediaPeriodId,
                positionMs,
                currentTimeline,
                currentWindowIndex,
                currentMediaPeriodId,
                currentPositionMs,
                totalBufferedDurationMs);
    }
}
