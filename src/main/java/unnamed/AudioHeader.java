package unnamed;

/**
 * The values read from an audio sync frame header. Unknown values are -1 (or null for the mime
 * type).
 */
public final class AudioHeader {
    public final String mimeType;
    public final int streamType;
    public final int channelCount;
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;
    public final int bitrate;

    public AudioHeader(String mimeType, int streamType, int channelCount, int sampleRate, int frameSize, int sampleCount, int bitrate) {
        this.mimeType = mimeType;
        this.streamType = streamType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
        this.bitrate = bitrate;
    }
}
