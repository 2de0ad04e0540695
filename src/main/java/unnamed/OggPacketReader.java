package unnamed;

/**
 * Reads the packets of one Ogg logical stream: readHeaders takes header packets until the first
 * audio packet, and getPacketDuration gives an audio packet's length in samples (-1 if it is none).
 */
public abstract class OggPacketReader {
    public abstract long getPacketDuration(ByteReader2 packet);

    public abstract boolean readHeaders(ByteReader2 packet, long position, BookmarkStore setupData);

    /** Resets the reading state; header state too when headerData is set. */
    public void reset(boolean headerData) {
    }
}
