package unnamed;

/**
 * The video format playing now: size, rounded frame rate and bitrate (0 when unknown).
 */
public final class VideoStats {
    public final int width;
    public final int height;
    public final int frameRate;
    public final int bitrate;

    public VideoStats(int width, int height, int frameRate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }
}
