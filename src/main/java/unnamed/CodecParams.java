/*
 * Holds a fixed set of integer parameters and a byte array with an offset, a length and a count,
 * all assigned once in the constructor and never changed.
 */
package unnamed;

public final class CodecParams {

    public final int channels;
    public final int sampleRate;
    public final int frameSize;
    public final int bitDepth;
    public final int bitCount;
    public final int flags;
    public final byte[] payload;
    public final int offset;
    public final int length;
    public final int count;

    public CodecParams(int channels, int sampleRate, int frameSize, int bitDepth, int byteCount, int flags,
                byte[] payload, int offset, int length, int count) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.bitDepth = bitDepth;
        // The constructor takes a byte count but stores bits, so a byteCount of 2 becomes a
        // bitCount of 16.
        this.bitCount = byteCount * 8;
        this.flags = flags;
        // The array reference is stored as passed, so later writes to it by the caller show
        // through this field.
        this.payload = payload;
        this.offset = offset;
        this.length = length;
        this.count = count;
    }
}
