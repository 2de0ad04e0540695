package unnamed;

/**
 * Why something failed, as text for the user; the message may be null.
 */
public final class FailureInfo {
    public final String message;

    public FailureInfo(String message) {
        this.message = message;
    }
}
