/*
 * Keeps per-key state for a DiskCache entry: one length, one clean file and one temporary file for
 * each cache value, with file names built from the key and the value index.
 */
package unnamed;

import java.io.File;

public final class CacheEntry4 {
    public final DiskCache cache;
    public final File[] cleanFiles;
    public RequestHelper currentEditor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;

    public CacheEntry4(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        File directory = cache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        // The prefix "key." is built once. Each pass appends the index, then ".tmp", and setLength
        // rewinds to the prefix, so key "abc" with two values yields abc.0, abc.0.tmp, abc.1 and
        // abc.1.tmp.
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(directory, sb.toString());
            sb.setLength(length);
        }
    }

    /**
     * Each length gets one leading space, so lengths {3, 10} give " 3 10" and zero values give an
     * empty string.
     */
    public final String formatLengths() {
        StringBuilder sb = new StringBuilder();
        for (long length : this.lengths) {
            sb.append(' ');
            sb.append(length);
        }
        return sb.toString();
    }
}
