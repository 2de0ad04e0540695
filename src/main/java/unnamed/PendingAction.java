package unnamed;

/**
 * An action kept to run later, for example once a dialog has closed.
 */
public interface PendingAction extends Runnable {
    // Runs the action now.
    default void execute() {
        run();
    }
}
