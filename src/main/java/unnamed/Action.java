package unnamed;

/** What an adaptive step did to the video size cap. */
public enum Action {
    INACTIVE, RESET, CAP, RAISE, LOWER, HOLD
}
