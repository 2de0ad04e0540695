package unnamed;

/**
 * The protocol a stream is played over.
 */
public enum StreamProtocol {
    UNKNOWN,
    HLS,
    RTSP,
    RTMP
}
