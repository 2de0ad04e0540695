package unnamed;

/** Reads VC-1 video of a Blu-ray stream, one access unit per PES packet. */
public final class Scte35Reader extends PesSampleReader {
    public Scte35Reader() {
        super(2, "video/wvc1", null);
    }
}
