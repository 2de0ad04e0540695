/*
 * Holds one immutable file listing entry, with its name, path, kind, size, timestamp and hidden
 * flag, plus a readable flag copied from a FileKind.
 */
package unnamed;

public final class FileEntry {

    public final String name;
    public final String path;
    public final boolean isDirectory;
    public final long size;
    public final long lastModified;
    public final boolean hidden;
    public final boolean readable;

    /**
     * metadata is only read for its readable flag and is not kept, but it must not be null.
     */
    public FileEntry(String name, String path, boolean isDirectory, long size, long lastModified, boolean hidden, FileKind metadata) {
        this.name = name;
        this.path = path;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModified = lastModified;
        this.hidden = hidden;
        this.readable = metadata.readable;
    }

    /**
     * Sets size to 0 and builds a FileKind of "dir" or "binary" with both flags false, so readable
     * comes from that kind.
     */
    public FileEntry(String name, String path, boolean isDirectory, long lastModified, boolean hidden) {
        this(name, path, isDirectory, 0L, lastModified, hidden, isDirectory ? new FileKind("dir", false, false) : new FileKind("binary", false, false));
    }

}
