/*
 * Collects IdEntry objects built from integer lists and locates the GIF native library file in the
 * app's private lib directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class GifNativeLibrary {
    public final HashSet entries;

    public static void log(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    public GifNativeLibrary(int i) {
        switch (i) {
            case 1:
                this.entries = new HashSet();
                return;
            default:
                this.entries = new HashSet();
                return;
        }
    }

    public void addEntries(List list) {
        for (int i = 0; i < list.size(); i++) {
            // Each element must be a non-null Integer; the HashSet drops entries equal to ones
            // already present.
            IdEntry entry = new IdEntry(((Integer) list.get(i)).intValue());
            this.entries.add(entry);
        }
    }

    public File getLibraryFile(Context context) {
        String libName = System.mapLibraryName("pl_droidsonroids_gif");
        // mapLibraryName adds the platform prefix and suffix, giving libpl_droidsonroids_gif.so on
        // Android; getDir creates the directory if needed, and mode 0 keeps it private.
        return new File(context.getDir("lib", 0), libName);
    }
}
