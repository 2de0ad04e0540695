package unnamed;

/**
 * Told whether a piece of work succeeded or failed (with a message when there is one).
 */
public interface StatusCallback {

    void success();

    void error();

    void error(String message);
}
