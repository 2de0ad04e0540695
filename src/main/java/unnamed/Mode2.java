package unnamed;

/** How the measured throughput of a session last moved. */
public enum Mode2 {
    SESSION_RESET, FAST_DECREASE
}
