package unnamed;

/** Audio and codec details of a track; -1 marks an unknown number. */
public final class Metadata {
    public int channels = -1;
    public int sampleRate = -1;
    public int bitDepth = -1;
    // The HDR codec data, or null.
    public byte[] hdrData;
}
