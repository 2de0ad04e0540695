package unnamed;

/**
 * A short summary of a route for the closing line of a diagnosis: the route and whether it runs
 * through this device.
 */
public final class RouteSummary {
    public final FrameListener route;
    public final boolean local;

    public RouteSummary(FrameListener route, boolean local) {
        this.route = route;
        this.local = local;
    }

    public static RouteSummary of(FrameListener route) {
        return new RouteSummary(route, route == RouteType.LOCAL_PROXY || route == RouteType.LOCAL_FILE);
    }

    public String describe() {
        return route.describe() + " local=" + local;
    }
}
