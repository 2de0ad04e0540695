package unnamed;

/**
 * The listener used when none is set: every event is ignored (the defaults of Listener).
 */
public final class DefaultListener implements Listener {
}
