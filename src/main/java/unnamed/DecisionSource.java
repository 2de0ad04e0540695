package unnamed;

/** What asked for a buffer decision. */
public enum DecisionSource {
    BASELINE, RUNTIME, REBUILD
}
