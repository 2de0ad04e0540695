package unnamed;

/**
 * Where a player's watchdogs report a failure: the player's error listener.
 */
public final class Dispatcher {
    public final ErrorListener callback;

    public Dispatcher(ErrorListener callback) {
        this.callback = callback;
    }
}
