package unnamed;

/**
 * The default renderers factory of a player, configured by the builder's values: context (f),
 * clock (m), track selector (k) and extractors factory (l).
 */
public final class ph extends sf {
    public final MapWrapper config;

    public ph(MapWrapper config) {
        this.config = config;
    }
}
