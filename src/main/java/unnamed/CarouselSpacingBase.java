package unnamed;

/**
 * Edges of a carousel's parent along one orientation (0 horizontal, 1 vertical).
 */
public abstract class CarouselSpacingBase {
    public final int orientation;

    public CarouselSpacingBase(int orientation, int unused) {
        this.orientation = orientation;
    }

    public abstract int getStartBound();

    public abstract int getEndBound();

    public abstract int getSpanOffset();

    public abstract int getStartOffset();

    public abstract int getEndOffset();
}
