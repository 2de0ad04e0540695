package unnamed;

/** Reads the marker words of a compressed bitmap in order. */
public final class ChunkReader {
    /** The words read. */
    public static final class Words {
        public final ChunkOffsets offsets;

        public Words(ChunkOffsets offsets) {
            this.offsets = offsets;
        }
    }

    public final Words source;
    public final int size;
    public int pointer;
    public int literalStart;

    /** Reads the first size words of offsets. */
    public ChunkReader(ChunkOffsets offsets, int size) {
        this.source = new Words(offsets);
        this.size = size;
    }

    public boolean hasNext() {
        return pointer < size;
    }

    public ChunkInfo next() {
        ChunkInfo info = new ChunkInfo(source.offsets.values[pointer]);
        literalStart = pointer + 1;
        pointer = literalStart + info.getSampleCount();
        return info;
    }

    /** Where the literal words of the marker read last start. */
    public int readIndex() {
        return literalStart;
    }
}
