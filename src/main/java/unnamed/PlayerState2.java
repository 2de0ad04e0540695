/*
 * Snapshot of player state in which each copyWith method builds a new instance that changes only
 * the named fields and copies the rest. The four position fields are the only ones that are
 * volatile and not final. getEstimatedPositionUs reads them as a pair and, while playing,
 * extrapolates the position from the elapsed real time and the playback speed. createDummy gives a
 * start state with an empty timeline and one shared period id for both the playing and the loading
 * period.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import java.util.List;

public final class PlayerState2 {

  /**
   * Built around its own new Object uid and shared by every dummy state.
   */
  public static final MediaPeriodId DUMMY_PERIOD_ID = new MediaPeriodId(new Object());

  public final Timeline timeline;
  public final MediaPeriodId periodId;
  public final long requestedContentPositionUs;
  public final long discontinuityStartPositionUs;
  public final int playbackState;
  public final PlayerMessage playbackError;
  public final boolean isLoading;
  public final TrackGroups2 trackGroups;
  public final TrackSelectorResult trackSelectorResult;
  public final List staticMetadata;
  public final MediaPeriodId loadingMediaPeriodId;
  public final boolean playWhenReady;
  public final int playbackSuppressionReason;
  public final int repeatMode;
  public final PlaybackParameters playbackParameters;

  /**
   * These fields can be written after construction, and volatile makes each write visible to
   * readers on other threads without a lock.
   */
  public volatile long bufferedPositionUs;
  public volatile long totalBufferedDurationUs;
  public volatile long positionUs;
  public volatile long positionUpdateTimeMs;
  public final boolean sleepingForOffload;

  /**
   * Every argument is stored as given, without checks; repeatMode comes before
   * playbackSuppressionReason in the parameter list, the reverse of their order as fields.
   */
  public PlayerState2(Timeline timeline, MediaPeriodId periodId, long requestedContentPositionUs, long discontinuityStartPositionUs, int playbackState, PlayerMessage playbackError, boolean isLoading, TrackGroups2 trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata, MediaPeriodId loadingMediaPeriodId, boolean playWhenReady, int repeatMode, int playbackSuppressionReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs, boolean sleepingForOffload) {
    this.timeline = timeline;
    this.periodId = periodId;
    this.requestedContentPositionUs = requestedContentPositionUs;
    this.discontinuityStartPositionUs = discontinuityStartPositionUs;
    this.playbackState = playbackState;
    this.playbackError = playbackError;
    this.isLoading = isLoading;
    this.trackGroups = trackGroups;
    this.trackSelectorResult = trackSelectorResult;
    this.staticMetadata = staticMetadata;
    this.loadingMediaPeriodId = loadingMediaPeriodId;
    this.playWhenReady = playWhenReady;
    this.repeatMode = repeatMode;
    this.playbackSuppressionReason = playbackSuppressionReason;
    this.playbackParameters = playbackParameters;
    this.bufferedPositionUs = bufferedPositionUs;
    this.totalBufferedDurationUs = totalBufferedDurationUs;
    this.positionUs = positionUs;
    this.positionUpdateTimeMs = positionUpdateTimeMs;
    this.sleepingForOffload = sleepingForOffload;
  }

  public static PlayerState2 createDummy(TrackSelectorResult emptyTrackSelectorResult) {
    // The caller supplies the empty track selector result, and requestedContentPositionUs is
    // Long.MIN_VALUE + 1.
    return new PlayerState2(Timeline.EMPTY,
        DUMMY_PERIOD_ID,
        /* requestedContentPositionUs= */ -9223372036854775807L,
        /* discontinuityStartPositionUs= */ 0L,
        /* playbackState= */ 1,
        /* playbackError= */ null,
        /* isLoading= */ false,
        TrackGroups2.EMPTY,
        emptyTrackSelectorResult,
        ErrorType.EMPTY,
        DUMMY_PERIOD_ID,
        /* playWhenReady= */ false,
        /* repeatMode= */ 1,
        /* playbackSuppressionReason= */ 0,
        PlaybackParameters.DEFAULT,
        /* bufferedPositionUs= */ 0L,
        /* totalBufferedDurationUs= */ 0L,
        /* positionUs= */ 0L,
        /* positionUpdateTimeMs= */ 0L,
        /* sleepingForOffload= */ false);
  }

  public PlayerState2 copyWithPositionUpdated() {
    // Freezes the extrapolated position by storing getEstimatedPositionUs() with the current
    // elapsedRealtime as its update time, so later estimates continue from this point rather than
    // from the older pair.
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, getEstimatedPositionUs(), SystemClock.elapsedRealtime(), sleepingForOffload);
  }

  public PlayerState2 copyWithIsLoading(boolean isLoading) {
    // Keeps positionUs and positionUpdateTimeMs, so estimation carries on unchanged; the same
    // holds for every copy below except copyWithNewPosition.
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  public PlayerState2 copyWithLoadingMediaPeriodId(MediaPeriodId loadingMediaPeriodId) {
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  public PlayerState2 copyWithNewPosition(MediaPeriodId periodId, long positionUs, long requestedContentPositionUs, long discontinuityStartPositionUs, long totalBufferedDurationUs, TrackGroups2 trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata) {
    // Unlike the other copies, this one also stamps positionUpdateTimeMs with the current time, so
    // estimation restarts from the new position; bufferedPositionUs and loadingMediaPeriodId are
    // kept from this state.
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), sleepingForOffload);
  }

  /**
   * The argument order differs from the constructor: repeatMode and playbackSuppressionReason come
   * first and playWhenReady last, and all three are replaced together.
   */
  public PlayerState2 copyWithPlayWhenReady(int repeatMode, int playbackSuppressionReason, boolean playWhenReady) {
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  public PlayerState2 copyWithPlaybackError(PlayerMessage playbackError) {
    // Only the error is replaced; playbackState is left as it was.
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  /**
   * Because the position pair is kept, the next estimate applies the new speed to all the time
   * since the last update; for example, 1000 ms after an update, a change to speed 2 adds 2000 ms.
   */
  public PlayerState2 copyWithPlaybackParameters(PlaybackParameters playbackParameters) {
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  /**
   * A new state can start or stop estimation through isPlaying, while the stored position stays as
   * it was.
   */
  public PlayerState2 copyWithPlaybackState(int playbackState) {
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  public PlayerState2 copyWithSleepingForOffload(boolean sleepingForOffload) {
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  /**
   * Replaces only the timeline; the period ids and positions are carried over as they are.
   */
  public PlayerState2 copyWithTimeline(Timeline timeline) {
    return new PlayerState2(timeline, periodId, requestedContentPositionUs, discontinuityStartPositionUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, staticMetadata, loadingMediaPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
  }

  public long getEstimatedPositionUs() {
    // When not playing, the stored position is returned as it is, with no extrapolation.
    if (!isPlaying()) {
      return positionUs;
    }
    long elapsedTimeMs;
    long positionUs;
    // Re-read until both volatile values belong to the same update.
    do {
      elapsedTimeMs = positionUpdateTimeMs;
      positionUs = this.positionUs;
    } while (elapsedTimeMs != positionUpdateTimeMs);
    // Example: positionUs 5000000 last updated 200 ms ago at speed 1.5 gives 5000 + 300 = 5300 ms,
    // returned as 5300000 us; converting to ms first drops any sub-millisecond part of the stored
    // position.
    long elapsedMs = SystemClock.elapsedRealtime() - elapsedTimeMs;
    // The cast truncates the scaled elapsed time toward zero.
    long estimatedPositionMs = Util.usToMs(positionUs) + (long) (elapsedMs * playbackParameters.speed);
    return Util.msToUs(estimatedPositionMs);
  }

  public boolean isPlaying() {
    // All three conditions must hold: state 3, playWhenReady set and suppression reason 0; any
    // other combination counts as not playing.
    return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
  }
}
