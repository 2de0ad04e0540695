package unnamed;

/** The pixels of a camera preview frame (NV21) and its size. */
public final class FrameData {
    public final byte[] bytes;
    public final int width;
    public final int height;

    public FrameData(byte[] bytes, int width, int height) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }
}
