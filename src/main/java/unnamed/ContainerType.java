package unnamed;

/**
 * How a stream is delivered.
 */
public enum ContainerType {
    UNKNOWN,
    PROGRESSIVE_HTTP,
    HLS,
    DASH,
    RTSP,
    RTMP,
    LOCAL,
    OTHER
}
