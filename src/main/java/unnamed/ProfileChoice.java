package unnamed;

/**
 * The buffer profile cap that memory allows (4, 8 or 15) and the reason it was chosen.
 */
public final class ProfileChoice {
    public final int cap;
    public final TuningReason reason;

    public ProfileChoice(int cap, TuningReason reason) {
        this.cap = cap;
        this.reason = reason;
    }
}
