package unnamed;

/** A camera preview frame: its pixels, how far it is turned (degrees) and its row stride. */
public final class PreviewFrame {
    public final FrameData frameData;
    public final int rotation;
    public final int stride;

    public PreviewFrame(FrameData frameData, int rotation, int stride) {
        this.frameData = frameData;
        this.rotation = rotation;
        this.stride = stride;
    }
}
