package unnamed;

/**
 * Something that shows its state again when a posted refresh runs.
 */
public interface RefreshTask {
    void refresh();
}
