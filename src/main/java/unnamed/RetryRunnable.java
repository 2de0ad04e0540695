package unnamed;

import java.io.IOException;

/**
 * Runs on a ChunkLoader's thread after a failed load, once the failed period is released: the
 * error is handed to the loader (kind 1 is the only kind).
 */
public final class RetryRunnable implements Runnable {
    public final ChunkLoader loader;
    public final IOException error;
    public final int kind;

    public RetryRunnable(ChunkLoader loader, IOException error, int kind) {
        this.loader = loader;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.onLoadError(error);
    }
}
