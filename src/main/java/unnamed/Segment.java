package unnamed;

/**
 * One segment of a media stream, as held in a slot that may also be empty (EmptySentinel).
 */
public class Segment {
}
