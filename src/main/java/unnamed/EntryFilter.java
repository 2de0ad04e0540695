package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Kinds 12 and 13 (the sync path tree's folders, and the sub-folders that make a folder
 * expandable) accept folders that are not hidden and are not cache, log, trash or system folders
 * (ViewFinder.KEYWORDS).
 */
public final class EntryFilter implements FileFilter {
    public final int kind;

    public EntryFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isDirectory() || file.getName().startsWith(".")) return false;
        for (String keyword : ViewFinder.KEYWORDS) {
            if (file.getName().equals(keyword)) return false;
        }
        return true;
    }
}
