package unnamed;

/**
 * What the session keeps of a connected controller: the callback its results and errors go to.
 */
public final class ControllerEntry {
    public final ControllerCallback callback;

    public ControllerEntry(ControllerCallback callback) {
        this.callback = callback;
    }
}
