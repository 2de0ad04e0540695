package unnamed;

/**
 * The player engine a playback session runs on. Its statics hold what the adaptive selector reads
 * of the current playback: the rebuffer and timing stats, the buffer and stream trackers, the
 * last rebuffer's buffer stats and the id of the session being played.
 */
public enum Config3 {
    EXO,
    OTHER;

    public static final NetworkStats networkStats = new NetworkStats();
    public static final BufferTracker bufferTracker = new BufferTracker();
    public static final StreamTracker streamTracker = new StreamTracker();
    // The buffer stats taken at the last rebuffer; null until one happened.
    public static volatile BufferStats rebufferStats;
    // Only media info of this session is used; null until a session plays.
    public static volatile String activeSessionId;
}
