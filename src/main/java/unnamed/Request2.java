package unnamed;

/**
 * What the load-control decision is built from for one session: the wanted start and rebuffer
 * buffers (ms), what is known about the device, network, throughput and buffer, the media bitrate
 * estimate with its confidence, and the rebuffer history. Immutable; withTiming returns a copy.
 */
public final class Request2 {
    public final Session session;
    public final int startBufferMs;
    public final int rebufferBufferMs;
    public final PlayerState3 state;
    public final NetworkInfo network;
    public final SessionState3 sessionState;
    public final BufferStats bufferStats;
    public final long playbackProgressMs;
    public final long mediaBitrateBps;
    public final EstimateConfidence loadPhase;
    public final int rebufferCount;
    public final long rebufferTotalMs;
    public final boolean rebuffering;
    // Time since the last rebuffer began, or -1 when none did.
    public final long sinceRebufferMs;
    public final long lastStallMs;
    public final long nowMs;

    public Request2(Session session, int startBufferMs, int rebufferBufferMs, PlayerState3 state, NetworkInfo network, SessionState3 sessionState, BufferStats bufferStats, long playbackProgressMs, long mediaBitrateBps, EstimateConfidence loadPhase, int rebufferCount, long rebufferTotalMs, boolean rebuffering, long sinceRebufferMs, long lastStallMs, long nowMs) {
        this.session = session;
        this.startBufferMs = startBufferMs;
        this.rebufferBufferMs = rebufferBufferMs;
        this.state = state;
        this.network = network;
        this.sessionState = sessionState;
        this.bufferStats = bufferStats;
        this.playbackProgressMs = playbackProgressMs;
        this.mediaBitrateBps = mediaBitrateBps;
        this.loadPhase = loadPhase;
        this.rebufferCount = rebufferCount;
        this.rebufferTotalMs = rebufferTotalMs;
        this.rebuffering = rebuffering;
        this.sinceRebufferMs = sinceRebufferMs;
        this.lastStallMs = lastStallMs;
        this.nowMs = nowMs;
    }

    // No session: every part at its default.
    public static Request2 empty() {
        return new Request2(Session.empty(), 0, 0, PlayerState3.createDefault(), NetworkInfo.empty(), SessionState3.createDefault(),
                BufferStats.empty(), 0L, 0L, EstimateConfidence.UNKNOWN, 0, 0L, false, -1L, 0L, 0L);
    }

    // The same request with the rebuffer timing and count the selector keeps per session.
    public Request2 withTiming(long sinceRebufferMs, int rebufferCount, boolean rebuffering) {
        return new Request2(session, startBufferMs, rebufferBufferMs, state, network, sessionState, bufferStats, playbackProgressMs,
                mediaBitrateBps, loadPhase, rebufferCount, rebufferTotalMs, rebuffering, sinceRebufferMs, lastStallMs, nowMs);
    }
}
