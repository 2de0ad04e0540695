package unnamed;

import java.io.File;

/**
 * A disk cache of entries with valueCount files each in directory; an edit writes dirty files
 * that a successful commit turns into the entry's clean files. For a web view it also keeps the
 * playlist tracker (holder) of the media the view plays.
 */
public final class CacheStore {
    public final File directory;
    public final int valueCount;
    public PlaylistTracker holder;

    public CacheStore(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    // Ends the editor's edit: on success each written dirty file replaces the clean one,
    // otherwise the dirty files are dropped.
    public synchronized void completeEdit(RequestHelper editor, boolean success) {
        CacheEntry4 entry = (CacheEntry4) editor.primary;
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success && dirty.exists()) {
                File clean = entry.cleanFiles[i];
                clean.delete();
                dirty.renameTo(clean);
                entry.lengths[i] = clean.length();
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        if (success) entry.readable = true;
    }
}
