package unnamed;

/**
 * A steering update: its version and the pathway clones (RouteEntry) it asks for.
 */
public final class TrackUpdate {
    public final int version;
    public final ArrayHelper routes;

    public TrackUpdate(int version, ArrayHelper routes) {
        this.version = version;
        this.routes = routes;
    }
}
