package unnamed;

/** Whether a buffer plan keeps the current limit (HOLD) or asks for a new one (APPLY). */
public enum DecisionKind {
    HOLD, APPLY
}
