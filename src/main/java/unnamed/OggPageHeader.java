package unnamed;

import java.io.EOFException;

/**
 * The header of an Ogg page, read with {@link OggPageHeaderReader}: a is the header type (bit 1
 * first page, bit 2 last page), b the granule position, c the segment count, d the header size and
 * e the body size; laces holds the segment sizes.
 */
public final class OggPageHeader {
    public final OggPageHeaderReader reader = new OggPageHeaderReader();
    public int a;
    public long b;
    public int c;
    public int d;
    public int e;

    /**
     * Peeks the header at the input's position. With quiet, a missing or broken header gives false
     * instead of an exception.
     */
    public boolean a(ExtractorInput input, boolean quiet) throws EOFException, ParserException {
        boolean found;
        try {
            found = reader.populate((PeekableInput) input, quiet);
        } catch (BitstreamException error) {
            throw ParserException.a(error.getMessage(), error);
        }
        a = reader.revision;
        b = reader.granulePosition;
        c = reader.pageSegmentCount;
        d = reader.headerSize;
        e = reader.payloadSize;
        return found;
    }

    /** Skips to the next capture pattern; false at the end of the input. */
    public boolean skipToNextPage(ExtractorInput input) {
        return reader.skipToCapturePattern((PeekableInput) input, -1L);
    }

    public int lace(int index) {
        return reader.lacingValues[index];
    }
}
