package unnamed;

/**
 * Told that the work it watches was cancelled.
 */
public interface CancelHandler {
    void onCancel();
}
