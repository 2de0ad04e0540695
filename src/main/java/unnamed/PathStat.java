package unnamed;

/**
 * What FileStorage.stat found at a tree path.
 */
public final class PathStat {
    public final boolean exists;
    // Some segment of the path starts with '.', so the tree does not show it.
    public final boolean hidden;

    public PathStat(boolean exists) {
        this(exists, false);
    }

    public PathStat(boolean exists, boolean hidden) {
        this.exists = exists;
        this.hidden = hidden;
    }
}
