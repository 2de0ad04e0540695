package unnamed;

/** The video side of a timing snapshot: the position of the last rendered frame (ms). */
public final class VideoState {
    public final long frameMs;

    public VideoState(long frameMs) {
        this.frameMs = frameMs;
    }

    public static VideoState of(long frameMs) {
        return new VideoState(frameMs);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VideoState && ((VideoState) obj).frameMs == this.frameMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.frameMs);
    }
}
