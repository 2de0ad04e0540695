/*
 * Keeps a sliding window of cumulative traffic samples, turns it into per-second rates, and tracks
 * how long a non-NONE throttle verdict has lasted. addSample appends one (clock, elapsed, bytes,
 * segments) record, drops the whole window when the gap since the previous sample is too long, and
 * trims entries older than the window. computeRate takes the first and last usable samples for one
 * slot, and updateState passes the three rates to Clamp.evaluate and counts consecutive non-NONE
 * results. applyConfig, resetIfCurrent and snapshot are synchronized on the monitor; addSample and
 * updateState take no lock of their own.
 */
package unnamed;

import java.util.ArrayDeque;

public final class BandwidthMonitor {
    /**
     * When the newest stored sample is older than this relative to an incoming one, the window is
     * cleared instead of computing a rate across the gap.
     */
    private static final long SAMPLE_STALE_MS = 15_000L;
    /**
     * Samples older than this, relative to the newest, are trimmed from the head of the deque.
     */
    private static final long SAMPLE_DURATION_MS = 45_000L;
    /**
     * computeRate gives no estimate when its first and last usable samples are closer together
     * than this.
     */
    private static final long MIN_RATE_SPAN_MS = 10_000L;
    /**
     * Oldest first; each entry is a FourLongs whose valueA is the sample's clock time in
     * milliseconds.
     */
    public final ArrayDeque samples = new ArrayDeque();
    public Session config = Session.empty();
    public ThrottleState state = ThrottleState.NONE;
    /**
     * Consecutive non-NONE verdicts from updateState, saturating at Integer.MAX_VALUE.
     */
    public int stateCount;
    public int stallCount;
    public int throttleCount;
    public int dropCount;
    /**
     * Clock time of the newest sample when the current non-NONE streak began, or -1 while no
     * streak is active.
     */
    public long stateSince = -1L;
    public long lastFeedbackMs = -1L;
    public long lastRetryMs = -1L;
    public long lastProbeMs = -1L;
    public boolean stabilized;

    public final void addSample(long elapsedRealtimeMs, TrafficCounters trafficCounters) {
        // Negative clock readings are clamped to zero before any comparison.
        elapsedRealtimeMs = Math.max(0L, elapsedRealtimeMs);
        FourLongs latest = (FourLongs) samples.peekLast();
        // Example: newest stored sample at 10 000 ms and this one at 30 000 ms gives a 20 000 ms
        // gap, over 15 000, so the window and the throttle streak are cleared and this sample
        // starts a new window.
        if (latest != null && elapsedRealtimeMs - latest.valueA > SAMPLE_STALE_MS) {
            clearSamples();
        }
        long elapsedMs = trafficCounters.getElapsedMs();
        long bytesSent = Math.max(0L, trafficCounters.bytesSent);
        long bytesReceived = Math.max(0L, trafficCounters.bytesReceived);
        // Saturating sum of the two byte counters.
        long totalBytes = bytesSent > Long.MAX_VALUE - bytesReceived ? Long.MAX_VALUE : bytesSent + bytesReceived;
        long segmentsSent = Math.max(0L, trafficCounters.segmentsSent);
        long segmentsReceived = Math.max(0L, trafficCounters.segmentsReceived);
        long totalSegments = segmentsSent > Long.MAX_VALUE - segmentsReceived ? Long.MAX_VALUE : segmentsSent + segmentsReceived;
        samples.addLast(new FourLongs(elapsedRealtimeMs, elapsedMs, totalBytes, totalSegments));
        // The size check always keeps the just-added sample; at 100 000 ms every entry stamped
        // before 55 000 ms is removed.
        while (samples.size() > 1 && elapsedRealtimeMs - ((FourLongs) samples.peekFirst()).valueA > SAMPLE_DURATION_MS) {
            samples.removeFirst();
        }
    }

    public final synchronized void applyConfig(Session session) {
        setConfigAndReset(session);
    }

    /**
     * Resets only the samples and the throttle streak; config and the stall, throttle and drop
     * counters stay as they are.
     */
    public final void clearSamples() {
        samples.clear();
        state = ThrottleState.NONE;
        stateCount = 0;
        stateSince = -1L;
    }

    /**
     * Only a valid session equal to the current config clears it, so a session that no longer
     * matches leaves the current state untouched.
     */
    public final synchronized void resetIfCurrent(Session session) {
        if (!matchesConfig(session)) {
            return;
        }
        setConfigAndReset(Session.empty());
    }

    public final BandwidthEstimates currentEstimates() {
        // Slots 1, 2 and 3 feed elapsedRate, byteRate and segmentRate; Long.MIN_VALUE in any of
        // them means no estimate.
        return new BandwidthEstimates(computeRate(1), computeRate(2), computeRate(3));
    }

    public final boolean matchesConfig(Session session) {
        return session != null && session.isValid() && session.equals(config);
    }

    /**
     * A null session is stored as Session.empty(), so config is never null afterwards.
     */
    public final void setConfigAndReset(Session session) {
        config = session == null ? Session.empty() : session;
        clearSamples();
        stallCount = 0;
        throttleCount = 0;
        dropCount = 0;
        lastFeedbackMs = -1L;
        lastRetryMs = -1L;
        lastProbeMs = -1L;
        stabilized = false;
    }

    /**
     * Scans oldest to newest, skipping samples whose slot value is negative, keeping the first
     * usable one as start and the last as end. Example: start at 1 000 ms with 0 bytes and end at
     * 21 000 ms with 500 000 bytes gives 500 000 × 1000 / 20 000 = 25 000 per second.
     */
    public final long computeRate(int slot) {
        FourLongs start = null;
        FourLongs end = null;
        for (FourLongs candidate : (ArrayDeque<FourLongs>) samples) {
            if (candidate.valueFor(slot) < 0L) {
                continue;
            }
            if (start == null) {
                start = candidate;
            }
            end = candidate;
        }
        // Fewer than two usable samples gives no rate.
        if (start == null || end == null || start == end) {
            return Long.MIN_VALUE;
        }
        long timeDiff = end.valueA - start.valueA;
        if (timeDiff < MIN_RATE_SPAN_MS) {
            return Long.MIN_VALUE;
        }
        double rate = ((double) (end.valueFor(slot) - start.valueFor(slot)) * 1000.0d) / timeDiff;
        // A double result outside the long range is clamped to the nearest bound; a non-finite one
        // means no rate.
        if (!Double.isFinite(rate)) {
            return Long.MIN_VALUE;
        }
        if (rate >= Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
        if (rate <= Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return Math.round(rate);
    }

    public final synchronized BandwidthReport snapshot() {
        BandwidthEstimates bandwidthEstimates = currentEstimates();
        BandwidthReport bandwidthReport = new BandwidthReport(config, state, stateCount, stallCount, throttleCount, dropCount, stateSince, lastFeedbackMs, lastRetryMs, lastProbeMs, stabilized, bandwidthEstimates.elapsedRate, bandwidthEstimates.byteRate, bandwidthEstimates.segmentRate);
        return bandwidthReport;
    }

    /**
     * A NONE verdict ends the streak; any other verdict either starts one or extends it, even when
     * it differs from the previous non-NONE verdict.
     */
    public final void updateState(TrafficCounters trafficCounters, RequestOptions3 requestOptions) {
        BandwidthEstimates bandwidthEstimates = currentEstimates();
        ThrottleState result = Clamp.evaluate(trafficCounters, bandwidthEstimates.elapsedRate, bandwidthEstimates.byteRate, bandwidthEstimates.segmentRate, Clamp.limitsFor(requestOptions));
        if (result == ThrottleState.NONE) {
            state = result;
            stateCount = 0;
            stateSince = -1L;
            return;
        } else {
            // With no samples the streak start is recorded as 0.
            long newest = samples.isEmpty() ? 0L : ((FourLongs) samples.peekLast()).valueA;
            if (state == ThrottleState.NONE) {
                stateCount = 1;
                stateSince = newest;
            } else if (stateCount < Integer.MAX_VALUE) {
                stateCount++;
            }
            state = result;
            return;
        }
    }
}
