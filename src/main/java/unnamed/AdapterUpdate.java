package unnamed;

/**
 * One pending change to a list adapter: cmd is 1 add, 2 remove, 4 update or 8 move; for a move,
 * itemCount is the position moved to.
 */
public final class AdapterUpdate {
    public final int cmd;
    public final int positionStart;
    public final int itemCount;

    public AdapterUpdate(int cmd, int positionStart, int itemCount) {
        this.cmd = cmd;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
