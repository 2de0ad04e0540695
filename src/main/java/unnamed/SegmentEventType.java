package unnamed;

/** The kind of a segment event. */
public enum SegmentEventType {
    END
}
