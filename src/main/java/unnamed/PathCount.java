package unnamed;

/**
 * How many chosen paths lie under one tree root, and how many pending paths there are still
 * outside the choice (PathSelectorDialog.countChildren).
 */
public final class PathCount {
    public final int selected;
    public final int pending;

    public PathCount(int selected, int pending) {
        this.selected = selected;
        this.pending = pending;
    }

    // The root is done: something is chosen under it and nothing pending is left out.
    public boolean isAllSelected() {
        return selected > 0 && pending == 0;
    }
}
