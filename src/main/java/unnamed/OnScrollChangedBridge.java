package unnamed;

/**
 * Looks for the next match; true when one was found.
 */
public interface OnScrollChangedBridge {
    boolean find();
}
