package unnamed;

/** Hears the events of a segment tracker. */
public interface SegmentListener {
    void onSegmentEvent(SegmentEvent event);
}
