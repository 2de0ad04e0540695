package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks entries of a folder listing. Kind 4 takes the plain files of a cache folder; any other
 * kind takes every entry.
 */
public final class FileMatcher implements FileFilter {
    public final int kind;

    public FileMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return kind != 4 || file.isFile();
    }
}
