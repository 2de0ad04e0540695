package unnamed;

/**
 * Runs against a session connection.
 */
public interface SessionCallback {
    void handle(SessionConnection connection);
}
