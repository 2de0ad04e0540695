package unnamed;

/** The byte range a segment covers. */
public class SegmentRange {
}
