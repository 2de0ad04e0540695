/*
 * Picks which of a track group's formats to load next from a bandwidth estimate and the buffer
 * level, with lower indices holding higher bitrates. effectiveBitrate takes 70% of the meter's
 * estimate, divides it by the playback speed and maps it through the bandwidthHistory points.
 * determineIdealIndex turns that budget into an index. updateSelectedTrack weighs that index
 * against the format of the last queued chunk before switching. evaluateQueueSize decides how many
 * queued chunks to keep, and lastUpdateTimeMs and lastChunk limit it to one recomputation a
 * second; enable clears that state, and onPlaybackSpeed changes the speed both computations use.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.Clock;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

/**
 * A bandwidth based adaptive track selection, whose selected track is updated to be the one
 * of highest quality given the current network conditions and the state of the buffer.
 */
public final class AdaptiveTrackSelection extends BaseTrackSelection {

  /**
   * Points mapping a total bitrate to this selection's share. effectiveBitrate scans them assuming
   * ascending totals, and when the list is not empty it reads indices 0 and 1, so it needs at
   * least two points.
   */
  public final TrackList bandwidthHistory;
  public final Clock clock;
  /**
   * Together with lastUpdateTimeMs, lets evaluateQueueSize skip work when it is called again
   * within a second and the last chunk is the same.
   */
  public MediaChunk lastChunk;
  public int selectedIndex;
  public final BandwidthMeter bandwidthMeter;
  public final float bandwidthFraction;
  public final long minDurationUs;
  public final long maxDurationUs;
  public final long maxDurationForDecreaseUs;
  public final int maxWidth;
  public final int  maxHeight;
  /**
   * 0 until the first updateSelectedTrack, 1 after that initial pick and 3 after an adaptive
   * switch; otherwise it takes the reason carried by the last queued chunk.
   */
  public int reason;
  public float playbackSpeed;
  public long lastUpdateTimeMs;
  public final float reducedFraction;


  /**
   * Creates an adaptive track selection with basic configuration.
   *
   * @param group        The {@link TrackGroup}.
   * @param tracks       The indices of the selected tracks within the {@link TrackGroup}.
   * @param bandwidthMeter Provides an estimate of the currently available bandwidth.
   * @param initialBits Points mapping a total bitrate to the bitrate allocated to this selection.
   */
  public AdaptiveTrackSelection(
      TrackGroup group,
      int[] tracks,
      BandwidthMeter bandwidthMeter,
      TrackList initialBits) {
    super(group, tracks, null);
    this.bandwidthMeter = bandwidthMeter;
    // Only 70% of the measured bandwidth is budgeted.
    this.bandwidthFraction = 0.7f;

    // 10 s is the most buffer an up-switch can require. 25 s of buffer blocks down-switches and is
    // the queue length evaluateQueueSize needs before it considers discarding.
    this.minDurationUs = 10000000;
    this.maxDurationUs = 25000000;
    this.maxDurationForDecreaseUs = 25000000;

    // Chunks that evaluateQueueSize discards must be no larger than 1279 x 719.
    this.maxWidth = 1279;
    this.maxHeight = 719;

    // Share of the available duration, less one chunk, used to lower the up-switch threshold.
    this.reducedFraction = 0.75f;
    this.bandwidthHistory = TrackList.copyOf(initialBits);
    clock = Clock.DEFAULT;
    this.playbackSpeed = 1f;
    reason = 0;
    // Unset time value, so the first evaluateQueueSize call is never throttled.
    this.lastUpdateTimeMs = -9223372036854775807L;

  }

  /**
   * Gives each non-null listener a point made of the summed bitrate and its own entry at the same
   * index; for example, bitrates {300, 700} send (1000, 300) to listener 0 and (1000, 700) to
   * listener 1. bitrates needs at least as many entries as there are listeners.
   */
  public static void notifyBandwidthSample(ArrayList listeners, long[] bitrates) {
    long total = 0;
    for (int i = 0; i < bitrates.length; i++) {
      total += bitrates[i];
    }
    for (int index = 0; index < listeners.size(); index++) {
      BandwidthListener listener = (BandwidthListener) listeners.get(index);
      if (listener != null) {
        listener.onSample(new BandwidthPoint(total, bitrates[index]));
      }
    }
  }

  /**
   * Duration of the last queued chunk, or the unset value when the list is empty or either time is
   * unset; for example, start 4,000,000 and end 6,000,000 give 2,000,000.
   */
  public static long playableDurationUs(List list) {
    long endTime;
    long startTime;
    long playableDuration = -9223372036854775807L;
    if (!list.isEmpty()) {
      MediaChunk chunk = (MediaChunk) Iterables.getLast(list);
      startTime = chunk.startTimeUs;
      if (startTime != -9223372036854775807L) {
        endTime = chunk.endTimeUs;
        if (endTime != -9223372036854775807L) {
          return endTime - startTime;
        }
      }
    }
    return playableDuration;
  }

  @Override
  public final void updateSelectedTrack(long positionUs, long bufferedUs, long availableUs, List list, TrackChunk[] trackChunkArr) {
    clock.getClass();
    long nowMs = SystemClock.elapsedRealtime();
    // Duration of the next chunk, else of the last queued one
    long startTime = 0;
    long endTime = 0;
    // The current selection's chunk iterator is tried first; otherwise the first iterator with a
    // next chunk supplies the duration.
    boolean found = this.selectedIndex < trackChunkArr.length && trackChunkArr[this.selectedIndex].next();
    if (found) {
      TrackChunk generator = trackChunkArr[this.selectedIndex];
      endTime = generator.endTimeUs();
      startTime = generator.startTimeUs();
    } else {
      for (TrackChunk generator : trackChunkArr) {
        if (generator.next()) {
          endTime = generator.endTimeUs();
          startTime = generator.startTimeUs();
          found = true;
          break;
        }
      }
    }

    long chunkDurationUs = found ? endTime - startTime : playableDurationUs(list);

    long ectBitrate = this.effectiveBitrate(chunkDurationUs);

    // The first call after reason 0 takes the ideal index outright, with no buffer checks.
    if (this.reason == 0) {
      this.reason = 1;
      this.selectedIndex = this.determineIdealIndex(nowMs, ectBitrate);
      return;
    }

    int iCurrentSelectedIndex = this.selectedIndex;
    int reason = this.reason;
    // When the last queued chunk's format belongs to this group, it decides the current index and
    // reason instead of the stored fields.
    int track = list.isEmpty() ? -1 : this.indexOf(((MediaChunk) Iterables.getLast(list)).format);
    if (track != -1) {
      reason = ((MediaChunk) Iterables.getLast(list)).selectionReason;
      iCurrentSelectedIndex = track;
    }

    int iMoreSelected = this.determineIdealIndex(nowMs, ectBitrate);
    // When the current track is excluded, the selection moves to the ideal index at once, without
    // the buffer checks.
    if (iMoreSelected != iCurrentSelectedIndex && !this.isTrackExcluded(iCurrentSelectedIndex, nowMs)) {
      long minDurationToRetainAfterDiscardUs = this.minDurationUs;
      if (availableUs != -9223372036854775807L) {
        // For example, availableUs 12 s and a 2 s chunk give 10 s, and 0.75 of that is 7.5 s,
        // below the 10 s cap, so an up-switch needs 7.5 s buffered.
        long bufferedDurationUs = chunkDurationUs == -9223372036854775807L
                ? availableUs
                : availableUs - chunkDurationUs;
        bufferedDurationUs *= this.reducedFraction;
        minDurationToRetainAfterDiscardUs = Math.min(bufferedDurationUs, minDurationToRetainAfterDiscardUs);
      }
      // Lower indices hold higher bitrates; stay put when the buffer does not justify a switch
      boolean keepCurrent = false;
      // An up-switch waits until the buffer reaches the threshold; a down-switch is skipped while
      // 25 s or more is buffered.
      if (iMoreSelected < iCurrentSelectedIndex && bufferedUs < minDurationToRetainAfterDiscardUs) {
        keepCurrent = true;
      } else if (iMoreSelected > iCurrentSelectedIndex && bufferedUs >= this.maxDurationUs) {
        keepCurrent = true;
      }
      if (keepCurrent) {
        iMoreSelected = iCurrentSelectedIndex;
      }
    }
    // Reason 3 marks a change of index; an unchanged index keeps the reason found above.
    this.reason = iMoreSelected != iCurrentSelectedIndex ? 3 : reason;
    this.selectedIndex = iMoreSelected;
  }

  @Override
  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  @Override
  public final void disable() {
    this.lastChunk = null;
  }

  @Override
  public final void enable() {
    // Resetting the time makes the next evaluateQueueSize call recompute.
    this.lastUpdateTimeMs = -9223372036854775807L;
    this.lastChunk = null;
  }

  /**
   * @param positionUs  playback position
   * @param list        queued data
   *
   * @return new size of queue to retain.
   */
  @Override
  public final int evaluateQueueSize(long positionUs, List list) {
    // re-evaluate at most once a second while the queue is unchanged
    clock.getClass();
    long nowMs = SystemClock.elapsedRealtime();
    long lastUpdate = this.lastUpdateTimeMs;
    // Within 1000 ms, and with an empty queue or the same last chunk, the whole queue is kept.
    if (lastUpdate != -9223372036854775807L
            && nowMs - lastUpdate < 1000L
            && (list.isEmpty() || ((MediaChunk) Iterables.getLast(list)).equals(this.lastChunk))) {
      return list.size();
    }
    this.lastUpdateTimeMs = nowMs;
    this.lastChunk = list.isEmpty() ? null : (MediaChunk) Iterables.getLast(list);
    if (list.isEmpty()) {
      return 0;
    }
    int size = list.size();
    long queuedUs = LongArrays.durationAtSpeed(
            ((MediaChunk) list.get(size - 1)).startTimeUs - positionUs,
            this.playbackSpeed);
    // A queue that reaches less than 25 s ahead of the position is kept whole.
    if (queuedUs < this.maxDurationForDecreaseUs) {
      return size;
    }
    int idealIndex = this.determineIdealIndex(nowMs, this.effectiveBitrate(playableDurationUs(list)));
    Format idealFormat = this.formats[idealIndex];
    for (int i2 = 0; i2 < size; i2++) {
      MediaChunk chunk = (MediaChunk) list.get(i2);
      Format format = chunk.format;
      long chunkUs = LongArrays.durationAtSpeed(chunk.startTimeUs - positionUs, this.playbackSpeed);
      // The cut falls at the first chunk that starts at least 25 s ahead and whose format has
      // known dimensions within 1279 x 719, a lower bitrate than the ideal format and a lower
      // height. That chunk's index is the number of chunks kept.
      if (chunkUs >= this.maxDurationForDecreaseUs
              && format.bitrate < idealFormat.bitrate
              && format.height != -1 && format.height <= this.maxHeight && format.width != -1
              && format.width <= this.maxWidth && format.height < idealFormat.height) {
        return i2;
      }
    }
    return size;
  }

  @Override
  public final int getSelectionReason() {
    return this.reason;
  }

  /**
   * @param speed playback speed
   */
  @Override
  public final void onPlaybackSpeed(float speed) {
    this.playbackSpeed = speed;
  }

  @Override
  public final Object getSelectionData() {
    return null;
  }

  /**
   * Walks the formats from highest bitrate down and returns the first non-excluded one within the
   * budget. If none fits, it returns the last non-excluded index, and 0 if every track is
   * excluded. nowMs of Long.MIN_VALUE skips the exclusion check. For example, bitrates 3000k,
   * 1500k and 800k with a budget of 1000k give 2, and a budget of 500k also gives 2.
   */
  public final int determineIdealIndex(long nowMs, long dBitrate) {
    int i = 0;
    for (int i2 = 0; i2 < this.length; i2++) {
      if (nowMs == Long.MIN_VALUE || !this.isTrackExcluded(i2, nowMs)) {
        Format format = this.formats[i2];
        if (format.bitrate <= dBitrate) {
          return i2;
        }
        i = i2;
      }
    }
    return i;
  }

  public final long effectiveBitrate(long downloadDuration) {
    long estimatedBps = (long) (this.bandwidthMeter.getBitrateEstimate() * this.bandwidthFraction);
    this.bandwidthMeter.getLatencyEstimate();
    // Faster playback uses data faster, so the budget shrinks; for example, 2,000,000 bps x 0.7 =
    // 1,400,000, which becomes 700,000 at speed 2.
    estimatedBps = (long) (estimatedBps / this.playbackSpeed);
    if (this.bandwidthHistory.isEmpty()) {
      return estimatedBps;
    }
    // Interpolate the allocated bitrate between the two nearest points
    int i = 1;
    // Stops at the first point whose total reaches the estimate, but never past the last point, so
    // estimates outside the range are extrapolated from the end segment.
    while (i < this.bandwidthHistory.size() - 1 && ((BandwidthPoint) this.bandwidthHistory.get(i)).totalBitrate < estimatedBps) {
      i++;
    }
    BandwidthPoint b1 = (BandwidthPoint) this.bandwidthHistory.get(i - 1);
    BandwidthPoint b2 = (BandwidthPoint) this.bandwidthHistory.get(i);
    // For example, points (0,0), (2M,1M) and (4M,1.6M) with an estimate of 3M pick the last two:
    // 1M + (1M / 2M) x 0.6M = 1.3M.
    return b1.allocatedBitrate
            + (long) (((float) (estimatedBps - b1.totalBitrate) / (float) (b2.totalBitrate - b1.totalBitrate)) * (float) (b2.allocatedBitrate - b1.allocatedBitrate));
  }
}
