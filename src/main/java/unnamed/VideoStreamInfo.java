package unnamed;

/**
 * A video stream of an ASF file: its number, size, FOURCC codec, bit depth, codec private data,
 * frame rate (frames per second, -1 when unknown) and frame count (-1 when unknown).
 */
public final class VideoStreamInfo {
    public final int streamNumber;
    public final int width;
    public final int height;
    public final int fourcc;
    public final int bitCount;
    public final byte[] codecPrivateData;
    public final float timePerFrame;
    public final int frameCount;

    public VideoStreamInfo(int streamNumber, int width, int height, int fourcc, int bitCount, byte[] codecPrivateData, float timePerFrame, int frameCount) {
        this.streamNumber = streamNumber;
        this.width = width;
        this.height = height;
        this.fourcc = fourcc;
        this.bitCount = bitCount;
        this.codecPrivateData = codecPrivateData;
        this.timePerFrame = timePerFrame;
        this.frameCount = frameCount;
    }
}
