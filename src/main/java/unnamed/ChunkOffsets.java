package unnamed;

/** The 64-bit words of a compressed bitmap: marker words, each followed by its literal words. */
public final class ChunkOffsets {
    public final long[] values;

    public ChunkOffsets(long[] values) {
        this.values = values;
    }
}
