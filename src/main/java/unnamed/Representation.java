package unnamed;

/** One encoding of an adaptation set: its format, base url and segment information. */
public final class Representation {
    public final Format format;
    public final String baseUrl;
    public final SegmentBase segmentBase;

    public Representation(Format format, String baseUrl, SegmentBase segmentBase) {
        this.format = format;
        this.baseUrl = baseUrl;
        this.segmentBase = segmentBase;
    }
}
