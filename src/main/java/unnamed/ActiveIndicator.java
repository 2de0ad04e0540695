package unnamed;

/**
 * The filled part of a progress indicator, as fractions of its length, and how strongly it is
 * highlighted.
 */
public final class ActiveIndicator {
    public float endFraction;
    public float highlightFraction;
}
