package unnamed;

/**
 * The flags of the current network link: whether the system's data saver is on.
 */
public final class NetworkFlags {
    public final WhitelistState dataSaver;

    public NetworkFlags(WhitelistState dataSaver) {
        this.dataSaver = dataSaver;
    }

    // The flags of a link nothing is known about.
    public static NetworkFlags defaults() {
        return new NetworkFlags(WhitelistState.UNKNOWN);
    }
}
