package unnamed;

/**
 * Holds the legacy session controller whose queue a finished artwork load fills.
 */
public final class ControllerHolder {
    public final Object controller;

    public ControllerHolder(Object controller) {
        this.controller = controller;
    }
}
