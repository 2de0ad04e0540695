package unnamed;

/**
 * Told which row of a list was picked.
 */
public interface ItemSelector {
    void select(int position);
}
