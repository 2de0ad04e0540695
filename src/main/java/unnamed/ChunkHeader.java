package unnamed;

/**
 * The header of one chunk of a binary resource table: its type, the size of its header and the
 * size of the whole chunk, in bytes.
 */
public final class ChunkHeader {
    public final short type;
    public final short headerSize;
    public final int chunkSize;

    public ChunkHeader(short type, short headerSize, int chunkSize) {
        this.type = type;
        this.headerSize = headerSize;
        this.chunkSize = chunkSize;
    }
}
