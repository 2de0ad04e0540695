package unnamed;

/**
 * A row of PathSelectorDialog's file tree: the file or folder and how deep it sits.
 */
public final class PathTreeItem {
    public final FileEntry entry;
    public final int depth;

    public PathTreeItem(FileEntry entry, int depth) {
        this.entry = entry;
        this.depth = depth;
    }
}
