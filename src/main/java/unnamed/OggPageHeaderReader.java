/*
 * Reads Ogg page headers from a PeekableInput by peeking, so the read position does not move.
 * populate peeks the fixed 27-byte header and then the segment table, and fills in the revision,
 * granule position, segment count, header size and payload size. skipToCapturePattern moves the
 * read position forward to the next "OggS" match, or up to the limit. Both methods reuse one
 * scratch buffer, and populate also reuses the lacing array, so an instance handles one call at a
 * time.
 */
package unnamed;

import java.io.EOFException;

public final class OggPageHeaderReader {

    public int revision;
    public long granulePosition;
    public int pageSegmentCount;
    public int headerSize;
    public int payloadSize;
    /**
     * 255 slots fit every page, because the segment count is read as an unsigned byte (0 to 255).
     */
    public final int[] lacingValues = new int[255];
    public final ByteReader2 scratch = new ByteReader2(255);

    public final boolean populate(PeekableInput input, boolean allowEof) throws EOFException, BitstreamException {
        // Fields are zeroed first. If the header peek or capture check fails, they stay zero. If
        // only the segment-table peek fails, the fixed-header fields stay filled even though false
        // is returned.
        this.revision = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ByteReader2 scratch = this.scratch;
        scratch.reset(27);
        byte[] bytes = scratch.data;
        boolean ok;
        try {
            ok = input.peekFully(bytes, 0, 27, allowEof);
        } catch (EOFException e) {
            // With allowEof, a short read reports false instead of throwing. Without it, the
            // EOFException propagates.
            if (!allowEof) {
                throw e;
            }
            ok = false;
        }
        // 1332176723 is the "OggS" capture pattern.
        if (ok && scratch.readUnsignedInt() == 1332176723L) {
            // A nonzero version byte throws only when allowEof is false. Otherwise the method
            // falls through to return false.
            if (scratch.readUnsignedByte() != 0) {
                if (!allowEof) {
                    throw BitstreamException.unsupported("unsupported bit stream revision");
                }
            } else {
                this.revision = scratch.readUnsignedByte();
                this.granulePosition = scratch.readLittleEndianLong();
                // Three 32-bit little-endian values are read and discarded. This brings the reader
                // to the segment count at byte 26 (4 + 1 + 1 + 8 + 12).
                scratch.readLittleEndianUnsignedInt();
                scratch.readLittleEndianUnsignedInt();
                scratch.readLittleEndianUnsignedInt();
                int segmentCount = scratch.readUnsignedByte();
                this.pageSegmentCount = segmentCount;
                // Header size is the fixed 27 bytes plus one lacing byte per segment. For example,
                // 3 segments give 30 bytes.
                this.headerSize = segmentCount + 27;
                scratch.reset(segmentCount);
                byte[] segmentBytes = scratch.data;
                int pageSegmentCount = this.pageSegmentCount;
                boolean segmentsRead;
                try {
                    segmentsRead = input.peekFully(segmentBytes, 0, pageSegmentCount, allowEof);
                } catch (EOFException e) {
                    if (!allowEof) {
                        throw e;
                    }
                    segmentsRead = false;
                }
                if (segmentsRead) {
                    // Payload size is the sum of the lacing values. For example, 255, 255 and 10
                    // give 520 bytes.
                    for (int index = 0; index < this.pageSegmentCount; index++) {
                        int lacingValue = scratch.readUnsignedByte();
                        this.lacingValues[index] = lacingValue;
                        this.payloadSize += lacingValue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean skipToCapturePattern(PeekableInput input, long limit) {
        // Requires no pending peek, so that peeking starts at the current read position.
        Checks.checkArgument(input.getPosition() == input.getPeekPosition());
        ByteReader2 scratch = this.scratch;
        scratch.reset(4);
        // A limit of -1 means unbounded. Otherwise a 4-byte window must start more than 4 bytes
        // before the limit.
        while (limit == -1L || input.getPosition() + 4L < limit) {
            byte[] bytes = scratch.data;
            boolean found = false;
            try {
                found = input.peekFully(bytes, 0, 4, true);
            } catch (EOFException e) {
            }
            if (!found) {
                break;
            }
            scratch.setPosition(0);
            if (scratch.readUnsignedInt() == 1332176723L) {
                // On a match the peek is rewound, so the read position sits on the first byte of
                // the pattern.
                input.resetPeekPosition();
                return true;
            }
            // A mismatch advances by one byte, so a pattern at any offset is found.
            input.skipFully(1);
        }
        // With no match found, the remaining bytes are skipped up to the limit, or until skip
        // returns -1 at end of input.
        while ((limit == -1L || input.getPosition() < limit) && input.skip(1) != -1) {
        }
        return false;
    }
}
