package unnamed;

/** The result of recording a rebuffer observation: whether it was recorded, and the new row (or null). */
public final class RegisterResult {
    public final boolean registered;
    public final StreamSpec row;

    public RegisterResult(boolean registered, StreamSpec row) {
        this.registered = registered;
        this.row = row;
    }
}
