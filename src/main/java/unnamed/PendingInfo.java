package unnamed;

/**
 * What the path index of PathSelectorDialog keeps for a path: how many pending entries it has.
 */
public final class PendingInfo {
    public final int count;

    public PendingInfo(int count) {
        this.count = count;
    }

    public int count() {
        return count;
    }
}
