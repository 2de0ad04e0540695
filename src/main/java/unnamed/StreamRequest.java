package unnamed;

/**
 * A stream's request for buffer: where it comes from and plays, its protocol, kind and hints,
 * the numbers it was measured with, its bit rate, the buffer bytes granted, whether it is
 * low-latency, the memory pressure and whether it goes through the app's proxy.
 */
public final class StreamRequest {
    public final StreamOrigin origin;
    public final StreamTarget target;
    public final StreamProtocol protocol;
    public final StreamType streamType;
    public final StreamHints hints;
    public final int tier;
    public final long minBufferMs;
    public final long maxBufferMs;
    public final int bitrate;
    public final long playbackBufferMs;
    public final long bufferBytes;
    public final boolean lowLatency;
    public final PressureLevel pressureLevel;
    public final boolean proxied;

    public StreamRequest(StreamOrigin origin, StreamTarget target, StreamProtocol protocol, StreamType streamType, StreamHints hints, int tier, long minBufferMs, long maxBufferMs, int bitrate, long playbackBufferMs, long bufferBytes, boolean lowLatency, PressureLevel pressureLevel, boolean proxied) {
        this.origin = origin;
        this.target = target;
        this.protocol = protocol;
        this.streamType = streamType;
        this.hints = hints;
        this.tier = tier;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bitrate = bitrate;
        this.playbackBufferMs = playbackBufferMs;
        this.bufferBytes = bufferBytes;
        this.lowLatency = lowLatency;
        this.pressureLevel = pressureLevel;
        this.proxied = proxied;
    }
}
