package unnamed;

/**
 * A marker word of a compressed bitmap: a run of getChunkCount() words that are all ones
 * (isStandard) or all zeros, then getSampleCount() literal words.
 */
public final class ChunkInfo {
    public final long word;

    public ChunkInfo(long word) {
        this.word = word;
    }

    public boolean isStandard() {
        return (word & 1L) != 0;
    }

    public long getChunkCount() {
        return (word >>> 1) & 0xFFFFFFFFL;
    }

    public int getSampleCount() {
        return (int) (word >>> 33);
    }
}
