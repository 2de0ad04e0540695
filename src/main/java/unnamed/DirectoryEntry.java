package unnamed;

/**
 * One folder row of the sync path tree: its depth below the storage root, its name, its path
 * relative to the root ("DCIM/Camera") and whether it has sub-folders to expand.
 */
public final class DirectoryEntry {
    public final int depth;
    public final String name;
    public final String path;
    public final boolean hasChildren;

    public DirectoryEntry(int depth, String name, String path, boolean hasChildren) {
        this.depth = depth;
        this.name = name;
        this.path = path;
        this.hasChildren = hasChildren;
    }
}
