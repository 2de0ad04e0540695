package unnamed;

/** The decoder a player runs with. */
public enum DecoderKind {
    IJK_HARD(true);

    // Whether the decoder's output frame rate is a usable reference for render stats.
    public final boolean usesFrameRate;

    DecoderKind(boolean usesFrameRate) {
        this.usesFrameRate = usesFrameRate;
    }
}
