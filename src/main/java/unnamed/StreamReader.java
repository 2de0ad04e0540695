package unnamed;

/**
 * Reads one Ogg logical stream. a holds the packets, b is the track and c the extractor output, d
 * the seeker, e the granule to seek to (-1 for none), f where the payload starts, g the current
 * granule, h the state (0 headers, 1 skip to payload, 2 payload, 3 end), i the sample rate, j the
 * setup data, k the length of the last packet read, l whether the seek map is out and m whether
 * the format is.
 */
public abstract class StreamReader {
    public final OggPacket a = new OggPacket();
    public TrackOutput b;
    public ExtractorOutput c;
    public OggSeeker d;
    public long e;
    public long f;
    public long g;
    public int h;
    public int i;
    public BookmarkStore j;
    public long k;
    public boolean l;
    public boolean m;

    /** The granule a seek landed on. */
    public void a(long currentGranule) {
        g = currentGranule;
    }

    /** The length of an audio packet in granules, or -1 if the packet is none. */
    public abstract long b(ParsableByteArray packet);

    /** Reads a header packet; false once the first audio packet is reached. */
    public abstract boolean c(ParsableByteArray packet, long position, BookmarkStore setupData);

    /** Resets for a seek; headerData also restarts with the headers. */
    public void d(boolean headerData) {
        if (headerData) {
            j = new BookmarkStore();
            f = 0;
            h = 0;
        } else {
            h = 1;
        }
        e = -1;
        g = 0;
    }

    // A view of the packet for the readers of ByteReader2 data.
    protected static ByteReader2 view(ParsableByteArray packet) {
        ByteReader2 view = new ByteReader2(packet.data, packet.limit);
        view.setPosition(packet.position);
        return view;
    }
}
