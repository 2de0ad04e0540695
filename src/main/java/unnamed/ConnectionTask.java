package unnamed;

/**
 * Work run against a media controller's connection to its session.
 */
public interface ConnectionTask {
    void execute(ControllerConnection connection);
}
