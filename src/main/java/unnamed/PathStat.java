package unnamed;

/**
 * What FileStorage.stat found at a tree path.
 */
public final class PathStat {
    public final boolean exists;

    public PathStat(boolean exists) {
        this.exists = exists;
    }
}
