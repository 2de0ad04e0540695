package unnamed;

import java.io.IOException;

/**
 * What a ChunkLoader's load gave: the prepared period, or the error it failed with.
 */
public final class ChunkResult {
    public final PeriodHolder holder;
    public final IOException error;

    public ChunkResult(PeriodHolder holder, IOException error) {
        this.holder = holder;
        this.error = error;
    }
}
