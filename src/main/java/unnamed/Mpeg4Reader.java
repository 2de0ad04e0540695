package unnamed;

/** Reads MPEG-4 part 2 video, one access unit per PES packet. */
public final class Mpeg4Reader extends PesSampleReader {
    public Mpeg4Reader(String language) {
        super(2, "video/mp4v-es", language);
    }
}
