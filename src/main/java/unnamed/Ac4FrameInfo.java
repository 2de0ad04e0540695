package unnamed;

/**
 * What the start of an AC-4 frame tells: sample rate, whole frame size in bytes and samples per
 * frame.
 */
public final class Ac4FrameInfo {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public Ac4FrameInfo(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
