package unnamed;

/**
 * One choice of download proxy: its shown label and its mode ("direct", "custom").
 */
public final class ProxyConfig2 {
    public final String label;
    public final String mode;

    public ProxyConfig2(String label, String mode) {
        this.label = label;
        this.mode = mode;
    }
}
