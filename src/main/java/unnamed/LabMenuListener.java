package unnamed;

/**
 * Told when a lab tool's install or removal has finished, so the list can reset its state.
 */
public interface LabMenuListener {
    void onReset();
}
