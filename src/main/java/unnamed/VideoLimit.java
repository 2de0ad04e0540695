package unnamed;

/**
 * A cap on the video the player may pick: size, frame rate and bitrate (Integer.MAX_VALUE for no
 * cap).
 */
public final class VideoLimit {
    public final int width;
    public final int height;
    public final int frameRate;
    public final int bitrate;

    public VideoLimit(int width, int height, int frameRate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }

    // The stricter of the two caps in each part.
    public VideoLimit min(VideoLimit other) {
        return new VideoLimit(Math.min(width, other.width), Math.min(height, other.height), Math.min(frameRate, other.frameRate), Math.min(bitrate, other.bitrate));
    }

    // "1280x720@30/2500000", with "*" for a part without cap.
    public String describe() {
        return part(width) + "x" + part(height) + "@" + part(frameRate) + "/" + part(bitrate);
    }

    private static String part(int value) {
        return value == Integer.MAX_VALUE ? "*" : String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoLimit)) return false;
        VideoLimit other = (VideoLimit) o;
        return width == other.width && height == other.height && frameRate == other.frameRate && bitrate == other.bitrate;
    }

    @Override
    public int hashCode() {
        return ((width * 31 + height) * 31 + frameRate) * 31 + bitrate;
    }
}
