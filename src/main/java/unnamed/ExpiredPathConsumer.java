package unnamed;

import j$.nio.file.Path;
import j$.time.Instant;

import java.util.function.Consumer;

import org.eclipse.jgit.internal.storage.file.GC;

/**
 * Passes each item, which must be a Path, to GC together with the cutoff. Mode 0 uses GC.e and any
 * other mode uses GC.g.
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
                GC.e(this.cutoff, (Path) item);
                return;
            }
            default: {
                GC.g(this.cutoff, (Path) item);
                return;
            }
        }
    }
}
