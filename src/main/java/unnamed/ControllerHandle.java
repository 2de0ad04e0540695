package unnamed;

/**
 * The connection of one controller, through which requests come in and results go back.
 */
public interface ControllerHandle {
}
