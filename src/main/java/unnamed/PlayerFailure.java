package unnamed;

/**
 * A playback failure: the exception that caused it and the player's error code.
 */
public class PlayerFailure extends Exception {
    public final int errorCode;

    public PlayerFailure(Exception cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
