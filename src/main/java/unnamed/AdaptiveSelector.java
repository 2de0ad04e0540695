/*
 * Chooses a width and height for the active playback session and keeps that choice in one shared
 * SelectorState. buildRequest is static and lock-free: it reads global media, network, buffer and
 * stream data into a Request2. evaluate, which holds the instance lock, compares the decision
 * built by PlaybackUtils2 with the stored dimensions to pick RESET, CAP, RAISE, LOWER or HOLD,
 * then reassigns state. Any call carrying a different valid session first replaces state with
 * SelectorState.forSession. update, isFresh, reset and invalidate act only on the updatedAtMs and
 * pending-result fields of the current session.
 */
package unnamed;

public final class AdaptiveSelector {
    /**
     * Singleton created in the static block, starting with state for the empty session.
     */
    public static final AdaptiveSelector instance;

    public SelectorState state;

    static {
        AdaptiveSelector selector = new AdaptiveSelector();
        selector.state = SelectorState.forSession(Session.empty());
        instance = selector;
    }

    public static Request2 buildRequest(int width, int height, long playbackPositionMs, long bufferedPositionMs, boolean isLive, long nowMs) {
        long now = Math.max(0L, nowMs);
        EstimateConfidence confidence = EstimateConfidence.UNKNOWN;
        MediaInfo mediaInfo = KeySource.instance.current();
        Session key = resolveKey(mediaInfo);
        // An unresolved session still yields a Request2, but with default player, network and
        // session data and zero retry, estimate and throughput values.
        if (!key.isValid()) {
            return new Request2(
                    key,
                    width,
                    height,
                    PlayerState3.createDefault(),
                    NetworkInfo.empty(),
                    SessionState3.createDefault(),
                    BufferStats.empty(),
                    playbackPositionMs,
                    0L,
                    confidence,
                    0,
                    0L,
                    isLive,
                    -1L,
                    bufferedPositionMs,
                    now
            );
        }

        NetworkStats networkStats = Config3.networkStats;
        int retryCount = networkStats.retryCount;
        // A live start with countOnStart set and no active period counts as one more retry; the
        // bound check keeps the increment from overflowing.
        if (isLive && networkStats.countOnStart && networkStats.activeSinceMs <= 0L && retryCount < Integer.MAX_VALUE) {
            retryCount++;
        }

        // The throughput figure is accumulated time plus the running period, e.g. accumulatedMs
        // 5000, activeSinceMs 1000, now 4000 gives 8000.
        long throughputEstimate = networkStats.accumulatedMs;
        if (networkStats.activeSinceMs > 0L) {
            // Add the time elapsed since the active period started, saturating at Long.MAX_VALUE
            long elapsed = Math.max(0L, now - networkStats.activeSinceMs);
            // A negative accumulated value counts as 0, and the comparison below keeps the sum
            // from overflowing.
            long accumulated = Math.max(0L, throughputEstimate);
            throughputEstimate = accumulated > Long.MAX_VALUE - elapsed ? Long.MAX_VALUE : accumulated + elapsed;
        }

        BufferStats bufferStats = Config3.bufferTracker.current();
        BufferStats rebufferStats = Config3.rebufferStats;
        if (rebufferStats == null) {
            rebufferStats = BufferStats.empty();
        }
        // Because && binds tighter than ||, rebuffer stats win when the tracked stats are invalid,
        // or when both are valid and the rebuffer stats are newer.
        if (!bufferStats.isValid() || rebufferStats.isValid() && bufferStats.updatedAtMs < rebufferStats.updatedAtMs) {
            bufferStats = rebufferStats;
        }

        Estimate levelEstimate;
        StreamStateSnapshot streamState = Config3.streamTracker.snapshot();
        // The stream snapshot is used only with a positive duration and a level other than UNKNOWN
        // or LOW. Ordinals 0, 1 and 2 map to HIGH, MEDIUM and LOW confidence, and ordinal 3 leaves
        // it UNKNOWN.
        if (streamState.durationUs > 0L && streamState.firstLevel != Trend.UNKNOWN && streamState.firstLevel != Trend.LOW) {
            switch (streamState.firstLevel.ordinal()) {
                case 0:
                    confidence = EstimateConfidence.HIGH;
                    break;
                case 1:
                    confidence = EstimateConfidence.MEDIUM;
                    break;
                case 2:
                    confidence = EstimateConfidence.LOW;
                    break;
                case 3:
                    break;
                default:
                    throw new RuntimeException(null, null);
            }
            levelEstimate = new Estimate(streamState.durationUs, confidence);
        } else {
            // Otherwise the segment and audio timings are combined: segment 200 with audio 0 gives
            // 200, segment 0 with audio 300 gives 300, and both together give 500, capped at
            // Long.MAX_VALUE.
            long segmentEstimate = ViewFinder.toMillis(networkStats.segmentTiming);
            long audioEstimate = ViewFinder.toMillis(networkStats.audioTiming);
            if (segmentEstimate <= 0L) {
                segmentEstimate = Math.max(0L, audioEstimate);
            } else if (audioEstimate > 0L) {
                segmentEstimate = segmentEstimate > Long.MAX_VALUE - audioEstimate ? Long.MAX_VALUE : segmentEstimate + audioEstimate;
            }
            if (segmentEstimate > 0L) {
                levelEstimate = new Estimate(segmentEstimate, EstimateConfidence.MEDIUM);
            } else {
                levelEstimate = new Estimate(0L, EstimateConfidence.UNKNOWN);
            }
        }

        SessionState3 sessionState = SampleProvider.instance.currentState();
        // The live flag is also set while a network active period is running, even if the caller
        // passed isLive false.
        return new Request2(
                key,
                width,
                height,
                mediaInfo.device,
                mediaInfo.network,
                sessionState,
                bufferStats,
                playbackPositionMs,
                levelEstimate.value,
                levelEstimate.confidence,
                retryCount,
                throughputEstimate,
                isLive || networkStats.activeSinceMs > 0L,
                -1L,
                bufferedPositionMs,
                now
        );
    }

    /**
     * Returns the session only when it is valid, matches Config3.activeSessionId and its client
     * agent is unknown or EXO. Every other case gives the empty session, which evaluate turns into
     * an INACTIVE result.
     */
    public static Session resolveKey(MediaInfo mediaInfo) {
        if (mediaInfo == null || !mediaInfo.session.isValid()) {
            return Session.empty();
        }
        if (!mediaInfo.session.id.equals(Config3.activeSessionId)) {
            return Session.empty();
        }
        if (mediaInfo.clientAgent.isKnown() && mediaInfo.clientAgent.value != Mode.EXO) {
            return Session.empty();
        }
        return mediaInfo.session;
    }

    public static Session currentKey() {
        return resolveKey(KeySource.instance.current());
    }

    /**
     * Keeps the dimensions, downgrade cooldown, switch start, maxOptions and decision. It clears
     * the lower-target timer, the rebuffering flag, the update stamp and the pending result, so
     * isFresh returns false afterwards.
     */
    public final synchronized void invalidate(Session key) {
        if (key != null && key.equals(state.session)) {
            SelectorState cur = state;
            state = new SelectorState(
                    cur.session,
                    cur.width,
                    cur.height,
                    -1L,
                    cur.lastDowngradeAtMs,
                    cur.switchStartedAtMs,
                    cur.maxOptions,
                    false,
                    0L,
                    null,
                    cur.decision
            );
        }
    }

    /**
     * Clears only the pending result and the update stamp for the matching session; the selection
     * history is kept.
     */
    public final synchronized void reset(Session key) {
        if (key != null && key.equals(state.session)) {
            state = state.withPendingResult(null).withUpdatedAt(0L);
        }
    }

    /**
     * Has a side effect: an expired stamp is zeroed here. For example, updatedAtMs 10000 and now
     * 45000 differ by 35000, which exceeds 30000, so the call returns false.
     */
    public final boolean isFresh(Session key, long nowMs) {
        synchronized (this) {
            if (key == null || !key.isValid() || !key.equals(state.session) || state.updatedAtMs <= 0L) {
                return false;
            }
            long now = Math.max(0L, nowMs);
            // Entries older than 30 seconds are cleared and treated as stale
            if (now - state.updatedAtMs > 30000L) {
                state = state.withUpdatedAt(0L);
                return false;
            }
            return true;
        }
    }

    /**
     * Stamps at least 1 because isFresh treats 0 or less as never updated, so nowMs 0 is stored as
     * 1.
     */
    public final synchronized void update(Session key, long nowMs) {
        if (key == null || !key.isValid()) {
            return;
        }
        if (!key.equals(state.session)) {
            state = SelectorState.forSession(key);
        }
        state = state.withPendingResult(null).withUpdatedAt(Math.max(1L, nowMs));
    }

    public final synchronized BufferConfig evaluate(Request2 request) {
        Session key = request.session;
        if (!key.isValid()) {
            // An invalid session gets an INACTIVE result whose decision is built from an empty
            // request, and state is left untouched.
            return new BufferConfig(Session.empty(), 0, 0, 0, 0, false, Action.INACTIVE, PlaybackUtils2.buildLoadControl(Request2.empty()));
        }

        long nowMs = request.nowMs;
        if (!key.equals(state.session)) {
            state = SelectorState.forSession(key);
        }

        // maxOptions keeps the highest rebuffer count seen for this session.
        int maxOptions = Math.max(state.maxOptions, request.rebufferCount);
        // state.live holds the previous request's rebuffering flag, so the switch timer restarts
        // when rebuffering begins or when the rebuffer maximum rises.
        boolean sameSourceRotation = request.rebuffering && !state.live;
        boolean loadControlUpdateReset = maxOptions > state.maxOptions;
        long switchStartedAtMs = state.switchStartedAtMs;
        if (sameSourceRotation || loadControlUpdateReset) {
            switchStartedAtMs = nowMs;
        }

        // -1 means no switch start has been recorded; otherwise the elapsed time is clamped to at
        // least 0.
        long timeSinceSwitchMs = switchStartedAtMs < 0L ? -1L : Math.max(0L, nowMs - switchStartedAtMs);
        Decision decision = PlaybackUtils2.buildLoadControl(
                request.withTiming(timeSinceSwitchMs, maxOptions, request.rebuffering)
        );

        int previousWidth = state.width;
        int previousHeight = state.height;
        Action action;
        int nextWidth;
        int nextHeight;
        long higherBufferTargetSinceMs = state.higherBufferTargetSinceMs;
        long lastDowngradeEvaluationAtMs = state.lastDowngradeAtMs;
        // With no usable previous size, the decision is adopted directly.
        if (previousWidth <= 0 || previousHeight <= 0) {
            action = Action.RESET;
            nextWidth = decision.width;
            nextHeight = decision.height;
            higherBufferTargetSinceMs = decision.higherBufferTarget ? nowMs : -1L;
        } else if (decision.hardCap && (decision.width < previousWidth || decision.height < previousHeight)) {
            action = Action.CAP;
            nextWidth = decision.width;
            nextHeight = decision.height;
            higherBufferTargetSinceMs = -1L;
        } else if (decision.width > previousWidth || decision.height > previousHeight) {
            action = Action.RAISE;
            nextWidth = Math.max(previousWidth, decision.width);
            nextHeight = Math.max(previousHeight, decision.height);
            higherBufferTargetSinceMs = -1L;
        } else if (decision.higherBufferTarget && (decision.width < previousWidth || decision.height < previousHeight)) {
            if (higherBufferTargetSinceMs < 0L) {
                higherBufferTargetSinceMs = nowMs;
            }
            // Lower only after 30 s of a steady lower target and at most once every 15 s
            boolean continuousHigherBuffer = nowMs - higherBufferTargetSinceMs >= 30000L;
            boolean downgradeCooldownReady = lastDowngradeEvaluationAtMs < 0L || nowMs - lastDowngradeEvaluationAtMs >= 15000L;
            if (!continuousHigherBuffer || !downgradeCooldownReady) {
                nextWidth = previousWidth;
                nextHeight = previousHeight;
                action = Action.HOLD;
            } else {
                lastDowngradeEvaluationAtMs = nowMs;
                action = Action.LOWER;
                // PlaybackUtils2 derives each new dimension from the previous and the decided
                // values.
                nextWidth = PlaybackUtils2.selectBufferSize(previousWidth, decision.width);
                nextHeight = PlaybackUtils2.selectBufferSize(previousHeight, decision.height);
            }
        } else {
            action = Action.HOLD;
            nextWidth = previousWidth;
            nextHeight = previousHeight;
            // Reaching here with higherBufferTarget true means the decided size equals the current
            // one, so the timer keeps running.
            if (!decision.higherBufferTarget) {
                higherBufferTargetSinceMs = -1L;
            }
        }

        boolean changed = nextWidth != previousWidth || nextHeight != previousHeight;
        // updatedAtMs and pendingResult are carried over, so evaluate never changes what isFresh
        // reports.
        state = new SelectorState(key, nextWidth, nextHeight, higherBufferTargetSinceMs, lastDowngradeEvaluationAtMs, switchStartedAtMs, maxOptions, request.rebuffering, state.updatedAtMs, state.pendingResult, decision);
        return new BufferConfig(key, previousWidth, previousHeight, nextWidth, nextHeight, changed, action, decision);
    }
}
