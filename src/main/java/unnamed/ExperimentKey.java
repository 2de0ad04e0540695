package unnamed;

/**
 * Names of the player experiments that settings can switch on.
 */
public enum ExperimentKey {
    EXO_FRAME_SCHEDULING_AB,
    EXO_NETWORK_SPEED
}
