package unnamed;

/**
 * A media period a ChunkLoader prepares: made for the loader's current load, and released back
 * to its source once.
 */
public final class PeriodHolder {
    public final ChunkLoader loader;
    public final MediaSourceBase source;
    public final SourcePeriod period;
    public boolean released;

    public PeriodHolder(ChunkLoader loader, MediaSourceBase source, SourcePeriod period) {
        this.loader = loader;
        this.source = source;
        this.period = period;
        loader.currentHolder = this;
        loader.loading = true;
    }

    public void release() {
        if (released) return;
        released = true;
        source.releasePeriod(period);
    }
}
