package unnamed;

/**
 * A playback failure with its error code (e.g. 4006 for a decoder that could not be set up).
 */
public class PlayerError extends Exception {
    public final int code;

    public PlayerError(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
