package unnamed;

/**
 * Shape of a progress indicator. Fractions are of the indicator's length; mode 0 turns the
 * highlight off.
 */
public class Geometry {
    public int mode;
    public float startFraction;
    public float fraction;
    public int[] widths = new int[1];
    public int height;
    public boolean activeDeterminate;
    public boolean activeIndeterminate;

    /** Whether the highlight animates for a determinate (true) or indeterminate indicator. */
    public final boolean isActive(boolean determinate) {
        return determinate ? this.activeDeterminate : this.activeIndeterminate;
    }
}
