/*
 * Tracks how far playback of an AudioTrack has got, in frames and in microseconds.
 * getPlaybackPositionUs turns the track's unsigned 32-bit head position into a 64-bit frame count
 * by adding wraps and rollovers, and reads the track at most once every 5 ms. Once
 * pauseStartTimeUs is set, getCurrentPositionUs instead projects forward from basePosition using
 * elapsed clock time and playbackSpeed, and results are capped at endPosition.
 * getPositionUsAtWrite picks between these frame counts and a clock-based time. Fields holding
 * -9223372036854775807 (Long.MIN_VALUE + 1) are treated as unset by every comparison here.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import androidx.media3.common.util.Clock;

import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioPositionTracker {

    /**
     * Its value is cast to SinkHost in maybeReportPosition to reach the handler that receives
     * position reports.
     */
    public final TypedWrapper listener;
    public final Clock clock;
    public final AudioTrack audioTrack;
    public final int sampleRate;
    public final long bufferDurationUs;
    public final AudioTimestampPoller audioTimestampPoller;
    
    public Method getLatencyMethod;
    public int latencyMode;
    public long lastSystemTimeUs;
    public long pendingLatencyUs;
    public long lastTimeUs;
    public long stopTimestamp;
    
    public final boolean isPcm;
    public long startPosition;
    public long baseUs;
    public int pendingState;
    
    public final long[] timestampHistory;
    public float playbackSpeed;
    public long positionOffset;
    public long pauseStartTimeUs;
    public long endPosition;
    public long basePosition;
    public long wrapCount;
    public long lastPositionSampleTime;
    public long playbackHeadPosition;
    public long rolloverPosition;
    public boolean rolloverPending;
    public long stuckStartTime;

    public AudioPositionTracker(TypedWrapper tracker, Clock clock, AudioTrack audioTrack, int encoding, int frameSize, int bufferSize) {
        this.listener = tracker;
        this.clock = clock;
        this.audioTrack = audioTrack;
        try {
            // Looked up by reflection so the class still loads where the method is absent; in that
            // case the field stays null.
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", new Class[0]);
        } catch (NoSuchMethodException noSuchMethodException) {
        }
        this.timestampHistory = new long[10];
        this.stopTimestamp = -9223372036854775807L;
        this.lastSystemTimeUs = -9223372036854775807L;
        this.audioTimestampPoller = new AudioTimestampPoller(audioTrack, tracker);
        this.sampleRate = audioTrack.getSampleRate();
        boolean pcm = BundleUtil.isEncodingPcm(encoding);
        this.isPcm = pcm;
        // Only PCM has a fixed frame size, so only PCM gets a duration. bufferSize / frameSize is
        // the frame count, e.g. 17640 bytes / 4 bytes per frame = 4410 frames.
        this.bufferDurationUs = pcm ? BundleUtil.sampleCountToDurationUs(this.sampleRate, bufferSize / frameSize) : -9223372036854775807L;
        this.playbackHeadPosition = 0;
        this.wrapCount = 0;
        this.rolloverPending = false;
        this.rolloverPosition = 0;
        this.pauseStartTimeUs = -9223372036854775807L;
        this.stuckStartTime = -9223372036854775807L;
        this.startPosition = 0;
        this.positionOffset = 0;
        this.playbackSpeed = 1.0f;
        this.pendingLatencyUs = -9223372036854775807L;
    }

    public final long getPlaybackPositionUs() {
        if (this.pauseStartTimeUs != -9223372036854775807L) {
            long currentPositionUs = getCurrentPositionUs();
            return Math.min(this.endPosition, currentPositionUs);
        }
        // Throws NullPointerException when no clock was supplied, even though the time is read
        // from SystemClock.
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Reads closer together than 5 ms return the cached total without querying the track.
        if (elapsedRealtime - this.lastPositionSampleTime >= 5) {
            AudioTrack audioTrack = this.audioTrack;
            int playState = audioTrack.getPlayState();
            sample:
            {
                // 1 is AudioTrack.PLAYSTATE_STOPPED; a stopped track is not read, so the cached
                // head position is kept.
                if (playState != 1) {
                    // The track reports the head as a signed int, and the mask reads it as
                    // unsigned, e.g. -1 becomes 4294967295.
                    long playbackHeadPosition = ((long) audioTrack.getPlaybackHeadPosition()) & 0xffffffffL;
                    if (Build.VERSION.SDK_INT <= 29) {
                        // On API 29 and lower, a zero read while playing (state 3) after a nonzero
                        // one counts as stuck. stuckStartTime records when the stuck reads began
                        // and is cleared by the next valid read.
                        if (playbackHeadPosition == 0 && this.playbackHeadPosition > 0 && playState == 3) {
                            if (this.stuckStartTime == -9223372036854775807L) {
                                this.stuckStartTime = elapsedRealtime;
                            }
                            // The head position reads zero while playing; keep the last known position.
                            break sample;
                        } else {
                            this.stuckStartTime = -9223372036854775807L;
                        }
                    }
                    long previous = this.playbackHeadPosition;
                    // A head value smaller than the previous one means the counter restarted. When
                    // rolloverPending is set, the old value is added to rolloverPosition;
                    // otherwise it counts as a full 2^32 wrap.
                    if (previous > playbackHeadPosition) {
                        if (this.rolloverPending) {
                            this.rolloverPosition += previous;
                            this.rolloverPending = false;
                        } else {
                            this.wrapCount++;
                        }
                    }
                    this.playbackHeadPosition = playbackHeadPosition;
                }
            }
            this.lastPositionSampleTime = elapsedRealtime;
        }
        // With wrapCount 1, head 10 and rolloverPosition 0, this returns 4294967296 + 10 =
        // 4294967306 frames.
        return this.playbackHeadPosition + this.rolloverPosition + (this.wrapCount << 32);
    }

    public final long getPositionUsAtWrite(long timeUs) {
        int mode = this.latencyMode;
        int rate = this.sampleRate;
        // Mode 0 converts the frame position to microseconds, using the projected position while
        // pauseStartTimeUs is set. Other modes scale timeUs + baseUs by playbackSpeed.
        // positionOffset is then subtracted and the result is floored at 0.
        long max = Math.max(0L, (mode == 0 ? this.pauseStartTimeUs != -9223372036854775807L ? BundleUtil.sampleCountToDurationUs(rate, getCurrentPositionUs()) : BundleUtil.sampleCountToDurationUs(rate, getPlaybackPositionUs()) : BundleUtil.mediaDurationForPlayout(timeUs + this.baseUs, this.playbackSpeed)) - this.positionOffset);
        if (this.pauseStartTimeUs != -9223372036854775807L) {
            return Math.min(BundleUtil.sampleCountToDurationUs(rate, this.endPosition), max);
        }
        return max;
    }

    public final long getCurrentPositionUs() {
        // 2 is AudioTrack.PLAYSTATE_PAUSED, so a paused track stays at basePosition.
        if (this.audioTrack.getPlayState() == 2) return this.basePosition;
        this.clock.getClass();
        // Elapsed microseconds since pauseStartTimeUs are scaled by playbackSpeed and then by
        // sampleRate / 1000000, rounding up. For example, 500000 us at 48000 Hz and speed 1 adds
        // 24000 frames.
        return this.basePosition + BundleUtil.scaleLargeValue(BundleUtil.mediaDurationForPlayout(BundleUtil.msToUs(SystemClock.elapsedRealtime()) - this.pauseStartTimeUs, this.playbackSpeed), this.sampleRate, 1000000L, RoundingMode.UP);
    }

    public final void maybeReportPosition(long positionUs) {
        long pending = this.pendingLatencyUs;
        // Nothing happens until a pending value is set and playback reaches it. It is then
        // cleared, so each value is reported at most once.
        if (pending == -9223372036854775807L || positionUs < pending) return;
        long durationUs = BundleUtil.playoutDurationForMedia(positionUs - pending, this.playbackSpeed);
        this.clock.getClass();
        // Wall-clock time at which the pending position played: now minus the playout time of the
        // amount by which positionUs overshot it.
        long currentTimeMillis = System.currentTimeMillis() - BundleUtil.usToMs(durationUs);
        this.pendingLatencyUs = -9223372036854775807L;
        MessageHandler handler = ((SinkHost) this.listener.value).handler;
        handler.getClass();
        // The report is posted only from the handler's own looper thread; on other threads it is
        // dropped, and the pending value stays cleared.
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            return;
        }
        handler.obtainMessage(-1, new TimeStamp(currentTimeMillis)).sendToTarget();
    }

    /**
     * Only clears latency and timing state; head position, wrap and rollover counters are left as
     * they are.
     */
    public final void reset() {
        this.baseUs = 0L;
        this.latencyMode = 0;
        this.pendingState = 0;
        this.lastTimeUs = 0L;
        this.lastSystemTimeUs = -9223372036854775807L;
        this.stopTimestamp = -9223372036854775807L;
    }
}
