package unnamed;

/** The decoder choice of a settings snapshot; the empty config chooses nothing. */
public final class DecoderConfig {
    public static DecoderConfig empty() {
        return new DecoderConfig();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DecoderConfig;
    }

    @Override
    public int hashCode() {
        return DecoderConfig.class.hashCode();
    }
}
