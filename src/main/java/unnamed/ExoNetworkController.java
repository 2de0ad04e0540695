package unnamed;

/**
 * Decides whether EXO's dynamic network protection runs for the stored mode.
 */
public final class ExoNetworkController {
    private ExoNetworkController() {
    }

    public static NetworkProtection resolveExoSettings(int mode) {
        return NetworkProtection.fromValue(mode);
    }
}
