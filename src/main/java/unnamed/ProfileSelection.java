package unnamed;

/** A selected bitrate checked against the requested cap. */
public final class ProfileSelection {
    public final int requestedCap;
    public final int selectedBitrate;
    public final CapStatus decision;

    public ProfileSelection(int requestedCap, int selectedBitrate, CapStatus decision) {
        this.requestedCap = requestedCap;
        this.selectedBitrate = selectedBitrate;
        this.decision = decision;
    }
}
