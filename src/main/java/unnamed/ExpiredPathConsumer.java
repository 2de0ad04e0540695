package unnamed;

import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.function.Consumer;

/**
 * Deletes each item, which must be a Path, when it was last modified before the cutoff. Both modes
 * do the same (they clean up different folders of a repository).
 */
public final class ExpiredPathConsumer implements Consumer<Object> {

    public final int mode;
    public final Instant cutoff;

    public ExpiredPathConsumer(int mode, Instant cutoff) {
        this.mode = mode;
        this.cutoff = cutoff;
    }

    @Override
    public final void accept(Object item) {
        switch (this.mode) {
            case 0: {
                deleteIfOlder(this.cutoff, (Path) item);
                return;
            }
            default: {
                deleteIfOlder(this.cutoff, (Path) item);
                return;
            }
        }
    }

    // A failure is logged and the file is left in place.
    public static void deleteIfOlder(Instant cutoff, Path path) {
        try {
            if (Files.getLastModifiedTime(path).toInstant().isBefore(cutoff)) {
                Files.deleteIfExists(path);
            }
        } catch (IOException e) {
            Log.e("GC", e.getMessage(), e);
        }
    }
}
