package unnamed;

/**
 * Walks either stsc/stco tables or the set bits of a ChunkReader, depending on which constructor
 * built it.
 */
public final class SampleTableIterator implements SampleIterator {

  /**
   * The stsc table, or the offsets of the {@link ChunkReader}'s source.
   */
  public final Object chunkTable;
  /**
   * The stco/co64 table, or the {@link ChunkReader}.
   */
  public final Object sourceReader;
  public boolean hasMore;
  public int sampleCount;
  public int sampleIndex;
  public long chunkOffset;
  public int chunkCount;
  public int sampleCursor;
  public int nextChunkSample;

  /**
   * Constructs a new iterator.
   *
   * @param chunkTable        A table with the sample structure defined by the stsc atom.
   * @param sourceReader      A table with the chunk offsets defined by the stco or co64 atom.
   * @param hasMore Whether the 64-bit chunk offsets table (co64) should be used. False
   *                          means the 32-bit chunk offsets table (stco) should be used.
   * @throws ParserException is thrown if the first chunk number is not 1 as required.
   */
  public SampleTableIterator(
      ParsableByteArray chunkTable, ParsableByteArray sourceReader, boolean hasMore)
      throws ParserException {
    this.chunkTable = chunkTable;
    this.sourceReader = sourceReader;
    this.hasMore = hasMore;

    // Both tables are read from offset 12, starting with their entry count.
    sourceReader.setPosition(12);
    sampleCount = sourceReader.readInt();

    chunkTable.setPosition(12);
    chunkCount = chunkTable.readInt();
    Checks.checkArgument(
        "first_chunk must be 1", chunkTable.readFirstValue() == 1);
    // Starting at -1, the first moveToNextSample lands on index 0. That equals the initial
    // nextChunkSample, so it loads the first stsc entry.
    sampleIndex = -1;
  }

  public boolean moveToNextSample() {
    ParsableByteArray table = (ParsableByteArray) this.chunkTable;
    sampleIndex++;
    if (sampleIndex == sampleCount) {
      return false;
    }
    boolean is64 = this.hasMore;
    ParsableByteArray reader = (ParsableByteArray) this.sourceReader;
    // One chunk offset is consumed per call: 8 bytes when hasMore is true, otherwise 4 unsigned
    // bytes.
    chunkOffset = is64 ? reader.readLong() : reader.readUnsignedInt();

    if (sampleIndex == nextChunkSample) {
      sampleCursor = table.readInt();

      table.skipBytes(4);
      // The next entry's first chunk is 1-based, hence the minus 1. It becomes -1 once all entries
      // are used, so no further entry is read.
      nextChunkSample = --chunkCount > 0 ? table.readInt() - 1 : -1;
    }

    return true;
  }

  public boolean advanceChunk() {
    ChunkReader reader = (ChunkReader) this.sourceReader;
    // Loops while no run of indices is pending, that is while sampleCount is not below
    // sampleIndex.
    while (sampleCount >= sampleIndex) {
      long offset;
      // Load words until a non-empty one is found or the current range ends.
      while (true) {
        offset = chunkOffset;
        if (offset != 0L) {
          break;
        }
        int cursor = sampleCursor;
        if (cursor >= nextChunkSample) {
          break;
        }
        ChunkOffsets offsets = (ChunkOffsets) chunkTable;
        sampleCursor = cursor + 1;
        chunkOffset = offsets.values[cursor];
        chunkCount = sampleCount;
        // Each word covers 64 indices, so chunkCount becomes the base index of the newly loaded
        // word.
        sampleCount = chunkCount + 64;
      }
      if (offset != 0L) {
        return true;
      }
      if (!reader.hasNext()) {
        return false;
      }
      ChunkInfo info = reader.next();
      // A standard chunk opens a run of 64 indices per reported chunk, starting at sampleCount. A
      // non-standard one opens none.
      sampleIndex = (int) info.getChunkCount() * 64 + sampleCount;
      if (!info.isStandard()) {
        sampleCount = sampleIndex;
      }
      int i = sampleCursor = reader.readIndex();
      nextChunkSample = info.getSampleCount() + i;
    }
    return true;
  }

  public int nextSampleIndex() {
    int ret = sampleCount;
    // Indices of a pending run are returned before any bits of the current word.
    if (ret < sampleIndex) {
      sampleCount = ret + 1;
    } else {
      long offset = chunkOffset;
      // offset & -offset isolates the lowest set bit, and bitCount of one less gives its position.
      // For example, 0b1000 yields base + 3, and that bit is then cleared.
      long lowestBit = offset & -offset;
      ret = chunkCount + Long.bitCount(lowestBit - 1L);
      chunkOffset = lowestBit ^ chunkOffset;
    }

    // hasMore records whether another index is available.
    hasMore = advanceChunk();
    return ret;
  }

  /**
   * Constructs an iterator over the set positions of the given reader.
   */
  public SampleTableIterator(ChunkReader reader) {
    this.sourceReader = reader;
    chunkTable = reader.source.offsets;
    hasMore = advanceChunk();
  }
}
