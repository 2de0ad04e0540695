package unnamed;

/**
 * The view a text appearance helper draws for: it gives its drawable state and measures again
 * when the text size changes.
 */
public interface StatefulView {
    int[] getState();

    void invalidateMeasure();

    boolean onStateChange(int[] state);
}
