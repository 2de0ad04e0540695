package unnamed;

/**
 * How well a display refresh rate fits a frame rate: code 0 a direct match, 1 a higher multiple
 * fits best, 2 no multiple comes within 60; gap is the smallest difference found.
 */
public final class RefreshMatch {
    public final int code;
    public final int gap;

    public RefreshMatch(int code, int gap) {
        this.code = code;
        this.gap = gap;
    }
}
