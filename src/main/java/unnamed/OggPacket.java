package unnamed;

import java.io.EOFException;

/**
 * Reassembles Ogg packets from pages: a is the current page header, b holds the packet, c is the
 * next segment of the page (-1 at a page start), d the segment count of the last packet and e
 * whether b holds a complete packet.
 */
public final class OggPacket {
    public final OggPageHeader a = new OggPageHeader();
    public final ParsableByteArray b = new ParsableByteArray(new byte[65025], 0);
    public int c = -1;
    public int d;
    public boolean e;

    /** Reads the next packet into b; false at the end of the input. */
    public boolean b(ExtractorInput input) throws EOFException, ParserException {
        if (e) {
            e = false;
            b.reset(0);
        }
        while (!e) {
            if (c < 0) {
                // At a page start: read the header and skip it.
                if (!a.skipToNextPage(input) || !a.a(input, true)) {
                    return false;
                }
                int segmentIndex = 0;
                int bytesToSkip = a.d;
                // A continued packet at the start of the first page read after a seek is dropped.
                if ((a.a & 1) == 1 && b.limit == 0) {
                    bytesToSkip += packetSize(segmentIndex);
                    segmentIndex += d;
                }
                if (!input.skipFully(bytesToSkip, true)) {
                    return false;
                }
                c = segmentIndex;
            }
            int size = packetSize(c);
            int segmentIndex = c + d;
            if (size > 0) {
                b.ensureCapacity(b.limit + size);
                if (!input.readFully(b.data, b.limit, size, true)) {
                    return false;
                }
                b.setLimit(b.limit + size);
                // A lace of 255 means the packet goes on in the next segment.
                e = a.lace(segmentIndex - 1) != 255;
            }
            c = segmentIndex == a.c ? -1 : segmentIndex;
        }
        return true;
    }

    // The size of the packet starting at the segment, counting its segments into d.
    private int packetSize(int startSegment) {
        d = 0;
        int size = 0;
        while (startSegment + d < a.c) {
            int lace = a.lace(startSegment + d++);
            size += lace;
            if (lace != 255) {
                break;
            }
        }
        return size;
    }
}
