package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks files of the local proxy; kind 1 takes its binaries and logs (names starting with
 * goProxy or tgsou).
 */
public final class ProxyFileFilter implements FileFilter {
    public final int kind;

    public ProxyFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && (name.startsWith("goProxy") || name.startsWith("tgsou"));
    }
}
