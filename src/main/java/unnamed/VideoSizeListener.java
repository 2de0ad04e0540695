package unnamed;

/**
 * Told the size of the video a decoder or player puts out.
 */
public interface VideoSizeListener {
    void onVideoSize(VideoSize size);
}
