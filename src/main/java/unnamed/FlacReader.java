/*
 * Adapts the StreamReader callbacks to a held OggOpusReader: b and c pass the packet through view
 * before asking for its duration or reading headers, and d resets both this reader and the held
 * one.
 */
package unnamed;

/** Reads an Ogg FLAC stream, handing the packets to {@link OggOpusReader}. */
public final class FlacReader extends StreamReader {
    public final OggOpusReader reader = new OggOpusReader();

    @Override
    public long b(ParsableByteArray packet) {
        return reader.getPacketDuration(view(packet));
    }

    @Override
    public boolean c(ParsableByteArray packet, long position, BookmarkStore setupData) {
        return reader.readHeaders(view(packet), position, setupData);
    }

    @Override
    public void d(boolean headerData) {
        // The base state is reset before the held reader, and both get the same flag.
        super.d(headerData);
        reader.reset(headerData);
    }
}
