package unnamed;

/** The kind of a stream segment. */
public enum SegmentKind {
}
