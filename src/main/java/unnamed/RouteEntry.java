package unnamed;

/**
 * A pathway clone of a steering update: the pathway targetId is made from sourceId as info says.
 */
public final class RouteEntry {
    public final String sourceId;
    public final String targetId;
    public final RouteInfo info;

    public RouteEntry(String sourceId, String targetId, RouteInfo info) {
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.info = info;
    }
}
