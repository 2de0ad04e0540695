/*
 * Walks the samples of one source track and writes per-sample side data to a TrackOutput. The
 * constructor sends the format right away, or holds it in fallbackConfig when the check on its
 * drmInitData asks for a delay, and then calls reset. In compressed mode, sync flags and block
 * boundaries come from the shared SampleState, and findBlock picks the cached or per-track
 * SampleData. computeFlags and writeBlock both read the current position, and advance moves it
 * forward, so callers query and write for a sample before advancing.
 */
package unnamed;

public final class FrameEncoder {

    public final TrackOutput output;
    public final SampleState state;
    public final ParsableByteArray headerBuf;
    public final ParsableByteArray flagBuf;
    public final ParsableByteArray dataBuf;
    /**
     * Non-null only when the format was held back in the constructor.
     */
    public Format fallbackConfig;

    public SampleIndex source;
    public SampleEntry entry;
    public Format config;

    /**
     * Index of the current sample. It indexes source.sizes, state.syncFlags and
     * state.encryptedFlags.
     */
    public int position;
    public int blockIndex;
    /**
     * Number of samples already consumed within the block at blockIndex.
     */
    public int blockCount;
    public int totalLength;
    /**
     * Selects the state-driven path in computeFlags, findBlock, advance and writeBlock. reset sets
     * it to false.
     */
    public boolean compressed;

    public FrameEncoder(TrackOutput output, SampleIndex source,
                 SampleEntry entry, Format config) {
        this.output = output;
        this.source = source;
        this.entry = entry;
        this.config = config;
        this.state = new SampleState();
        this.headerBuf = new ParsableByteArray();
        this.flagBuf = new ParsableByteArray(1);
        this.dataBuf = new ParsableByteArray();

        Format fallback = null;
        // When this check returns true, the format is parked in fallbackConfig and output.format
        // is skipped here.
        if (NameFormatter.shouldDeferFormat(config.drmInitData)) {
            fallback = config;
        }
        this.fallbackConfig = fallback;

        this.source = source;
        this.entry = entry;
        if (fallback == null) {
            output.format(this.config);
        }
        reset();
    }

    /**
     * Clears both the shared SampleState and the local counters. The constructor calls it last, so
     * a new encoder starts at sample 0 of block 0.
     */
    public final void reset() {
        SampleState s = this.state;
        s.sampleCount = 0;
        s.baseOffset = 0L;
        s.pending = false;
        s.encrypted = false;
        s.initialized = false;
        s.cachedData = null;
        this.position = 0;
        this.blockIndex = 0;
        this.blockCount = 0;
        this.totalLength = 0;
        this.compressed = false;
    }

    /**
     * When not compressed, the flags come straight from source.sizes at the position. When
     * compressed, they are 1 for a sync sample and 0 otherwise. Bit 0x40000000 is added whenever
     * findBlock returns data. Example: compressed, sync true and a valid block give 0x40000001.
     */
    public final int computeFlags() {
        int flags;
        if (!this.compressed) {
            flags = this.source.sizes[this.position];
        } else {
            flags = this.state.syncFlags[this.position] ? 1 : 0;
        }
        if (findBlock() != null) {
            flags |= 0x40000000;
        }
        return flags;
    }

    /**
     * Returns data only in compressed mode. The state's cachedData takes priority, then the
     * track's sampleDataBoxes at the entry index. Data whose valid flag is false is treated as
     * absent.
     */
    public final SampleData findBlock() {
        if (this.compressed) {
            SampleState s = this.state;
            SampleEntry e = s.entry;
            int idx = e.index;
            // Falls back to the track's table when no block is cached
            SampleData data = s.cachedData;
            if (data == null) {
                SampleData[] boxes = this.source.track.sampleDataBoxes;
                if (boxes == null) {
                    data = null;
                } else {
                    data = boxes[idx];
                }
            }
            if (data != null && data.valid) {
                return data;
            }
        }
        return null;
    }

    /**
     * Always moves position forward by one. In compressed mode it returns true while the current
     * block still has samples left. Example: blockSizes[0] = 3 gives true, true, then false, and
     * after the third call blockIndex is 1 and blockCount is 0.
     */
    public final boolean advance() {
        this.position++;
        if (!this.compressed) {
            return false;
        }
        this.blockCount++;
        int[] sizes = this.state.blockSizes;
        int idx = this.blockIndex;
        if (this.blockCount == sizes[idx]) {
            this.blockIndex = idx + 1;
            this.blockCount = 0;
            return false;
        }
        return true;
    }

    /**
     * Writes, in order, one flag byte, the block bytes, and an optional metadata record. It
     * returns the total number of bytes written, or 0 when there is no block.
     */
    public final int writeBlock(int sampleIndex, int metadataLength) {
        ParsableByteArray source;
        SampleData block = this.findBlock();
        if (block == null) {
            return 0;
        }

        int size = block.size;
        // A nonzero size means the bytes are read from state.blockBuf. A zero size means the
        // block's own array is loaded into dataBuf, and its length becomes the size.
        if (size != 0) {
            source = this.state.blockBuf;
        } else {
            source = this.dataBuf;
            source.reset(block.data.length, block.data);
            size = block.data.length;
        }

        int idx = this.position;
        boolean hasEncOffset = this.state.encrypted && this.state.encryptedFlags[idx];
        boolean hasLengthDelta = metadataLength != 0;
        boolean hasMetadata = hasEncOffset || metadataLength != 0;
        int offset = 0;

        // The size shares this byte with the 0x80 metadata bit, so only sizes below 128 stay
        // distinct from that bit.
        this.flagBuf.data[0] = (byte) (size | (hasMetadata ? 0x80 : 0));
        this.flagBuf.setPosition(0);
        this.output.writeSample(this.flagBuf, 1, 1);
        this.output.writeSample(source, size, 1);

        if (!hasMetadata) {
            offset = size + 1;
        } else {
            ParsableByteArray source2 = this.headerBuf;
            if (hasEncOffset) {
                ParsableByteArray buf = this.state.blockBuf;
                int count = buf.readUnsignedByte();
                // Each entry takes 6 bytes plus a 2-byte prefix, so a count of 2 gives 14 bytes.
                int entrySize = count * 6 + 2;
                buf.skipBytes(-2);
                if (hasLengthDelta) {
                    source2.ensureCapacity(entrySize);
                    byte[] data = source2.data;
                    buf.copyBytes(0, entrySize, data);
                    // Adds metadataLength to the big-endian 16-bit value at bytes 2–3 of the copy.
                    // Example: 0x00,0x10 (16) plus 5 becomes 0x00,0x15 (21). The state buffer
                    // itself is left unchanged.
                    int prev = (data[3] & 0xFF) | ((data[2] & 0xFF) << 8);
                    int newVal = prev + metadataLength;
                    data[2] = (byte) ((newVal >> 8) & 0xFF);
                    data[3] = (byte) (newVal & 0xFF);
                } else {
                    source2 = buf;
                }
                this.output.writeSample(source2, entrySize, 1);
                offset = size + 1 + entrySize;
            } else {
                // Without per-sample entries, a fixed 8-byte record is built. It holds a 16-bit
                // count of 1, a 16-bit length whose high byte is 0 and whose low byte comes from
                // metadataLength, and then sampleIndex in big-endian order.
                source2.ensureCapacity(8);
                byte[] header = source2.data;
                header[0] = 0;
                header[1] = 1;
                header[2] = 0;
                header[3] = (byte) (metadataLength & 0xFF);
                header[4] = (byte) ((sampleIndex >> 24) & 0xFF);
                header[5] = (byte) ((sampleIndex >> 16) & 0xFF);
                header[6] = (byte) ((sampleIndex >> 8) & 0xFF);
                header[7] = (byte) (sampleIndex & 0xFF);
                this.output.writeSample(source2, 8, 1);
                // The total is the flag byte plus the block plus the 8-byte record. Example: size
                // 16 returns 25, while the same block without metadata returns 17.
                offset = size + 9;
            }
        }
        return offset;
    }
}
