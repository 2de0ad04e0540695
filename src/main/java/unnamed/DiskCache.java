package unnamed;

import java.io.File;

/**
 * Disk cache laid out in one directory, each entry holding valueCount values (one file each).
 */
public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }
}
