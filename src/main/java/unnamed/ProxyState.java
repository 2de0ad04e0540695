package unnamed;

/**
 * The local proxy: whether it runs (null when not known) and the host it serves on.
 */
public final class ProxyState {
    public Boolean active;
    public String host;
}
