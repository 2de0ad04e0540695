package unnamed;

/**
 * Told when a started action has finished.
 */
public interface ActionListener {
    void onDone();
}
