package unnamed;

/**
 * The event loop a thread runs its queued work on (see ThreadLocalHolder.current()).
 */
public abstract class AccessHandler extends DispatchLoop {
}
