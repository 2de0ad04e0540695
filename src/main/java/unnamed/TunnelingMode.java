package unnamed;

/**
 * Whether tunneled playback may be used; DEFAULT leaves it off, since it needs a device and
 * stream that both support it.
 */
public final class TunnelingMode {
    public static final TunnelingMode DEFAULT = new TunnelingMode(false);

    public final boolean enabled;

    public TunnelingMode(boolean enabled) {
        this.enabled = enabled;
    }
}
