package unnamed;

/**
 * Gives the player controller of the current playback session, or null when there is none.
 */
public interface ControllerProvider {
    PlayerController getSession();
}
