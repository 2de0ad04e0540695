package unnamed;

/**
 * The phase of a player: not known yet, or detached from its surface.
 */
public enum PlayerState {
    UNKNOWN,
    DETACHED
}
