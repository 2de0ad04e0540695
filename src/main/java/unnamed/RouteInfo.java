package unnamed;

import java.util.Map;

/**
 * How a cloned pathway derives its uris from the pathway it copies: a new host, query parameters
 * to add, and uris given outright per variant or rendition id (overrides).
 */
public final class RouteInfo {
    public final String host;
    public final Map<String, String> params;
    public final ImmutableMap overrides;

    public RouteInfo(String host, Map<String, String> params, ImmutableMap overrides) {
        this.host = host;
        this.params = params;
        this.overrides = overrides;
    }
}
