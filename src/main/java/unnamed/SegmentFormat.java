package unnamed;

/** The format of a segment's media. */
public class SegmentFormat {
}
