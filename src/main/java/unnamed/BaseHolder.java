/*
 * Freezes a clipping setup: the constructor copies each of the builder's six settings into a final
 * field, so later changes to that builder leave this object as it was.
 */
package unnamed;

/** An unchangeable clipping configuration, taken from a {@link DefaultBuilder}. */
public class BaseHolder {
    public final long startPositionUs;
    public final long endPositionUs;
    public final boolean relativeToDefaultPosition;
    public final boolean allowDynamicUpdates;
    public final boolean allowUnseekableMedia;
    public final boolean suppressInitialDiscontinuity;

    /**
     * The builder must not be null; its values are read once, here.
     */
    public BaseHolder(DefaultBuilder builder) {
        this.startPositionUs = builder.startPositionUs;
        this.endPositionUs = builder.endPositionUs;
        this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
        this.allowDynamicUpdates = builder.allowDynamicUpdates;
        this.allowUnseekableMedia = builder.allowUnseekableMedia;
        this.suppressInitialDiscontinuity = builder.suppressInitialDiscontinuity;
    }
}
