package unnamed;

/**
 * What is known of a stream's media for sizing its buffer: bit rate (kbit/s), the buffer it
 * wants and its limit (bytes, 0 or less for none), how it is streamed and its durations.
 */
public final class MediaSource {
    public int bitrate;
    public long targetBufferBytes;
    public int bufferLimitBytes;
    public StreamingMode streamingMode = StreamingMode.UNKNOWN;
    public MediaInfo mediaInfo = MediaInfo.createDefault();
}
