package unnamed;

/**
 * The live latency facts of a stream (target and maximum latency, buffer cap, low-latency flag);
 * null where the stream says nothing. Also a factory handed to a registry; kind tells them apart.
 */
public final class DefaultFactory {
    public final int kind;
    public Long targetLatencyMs;
    public Long maxLatencyMs;
    public Long bufferCapMs;
    public Boolean lowLatencyFlag;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }

    // Nothing known about latency.
    public static DefaultFactory createDefault() {
        return new DefaultFactory(0);
    }

    public static DefaultFactory create() {
        return createDefault();
    }
}
