package unnamed;

/** The pressure state pressure samples are confirmed under. */
public enum PressureState {
    UNKNOWN
}
