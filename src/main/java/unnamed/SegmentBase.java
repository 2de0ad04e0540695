package unnamed;

/**
 * The segment information of a representation: the initialization data and the timescale (units
 * per second) with the presentation time offset in those units.
 */
public abstract class SegmentBase {
    public final RangedUri initialization;
    public final long timescale;
    public final long presentationTimeOffset;

    public SegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    /** A copy whose times start at 0. */
    public abstract SegmentBase copy();
}
