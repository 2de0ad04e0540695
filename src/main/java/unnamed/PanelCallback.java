package unnamed;

/**
 * Told when a panel's slide-back animation starts: success or error, by the action that started it.
 */
public interface PanelCallback extends StatusCallback {
}
