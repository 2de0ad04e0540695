package unnamed;

/**
 * Reads one elementary stream of a transport stream, packet by packet. The calls come in two
 * forms that hand on to each other, so a reader implements one form of each pair: seek or reset,
 * consume of a ParsableByteArray or of a ByteReader2, packetStarted or seek(flags, timeUs), and
 * createTracks or init.
 */
public interface ElementaryStreamReader {
    default void seek() {
        reset();
    }

    default void reset() {
        seek();
    }

    default void consume(ParsableByteArray data) {
        ByteReader2 view = new ByteReader2(data.data, data.limit);
        view.setPosition(data.position);
        consume(view);
        data.setPosition(view.position);
    }

    default void consume(ByteReader2 data) {
        consume((ParsableByteArray) data);
    }

    /** A packet starts; its samples begin at timeUs (-9223372036854775807L when unknown). */
    default void packetStarted(int flags, long timeUs) {
        seek(flags, timeUs);
    }

    default void seek(int flags, long timeUs) {
        packetStarted(flags, timeUs);
    }

    /** A packet has been consumed completely; readers that buffer a sample may finish it here. */
    default void packetFinished(boolean isEndOfInput) {
    }

    default void createTracks(ExtractorOutput output, TrackSpec trackSpec) {
        init(new ExtractorHost() {
            @Override
            public TrackOutput getOrCreateTrack(int id, int type) {
                return output.track(id, type);
            }

            @Override
            public void invalidateAll() {
                output.endTracks();
            }

            @Override
            public void forwardEvent(SeekMap seekMap) {
                output.seekMap(seekMap);
            }
        }, trackSpec);
    }

    default void init(ExtractorHost host, TrackSpec trackSpec) {
        createTracks(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                return host.track(id, type);
            }

            @Override
            public void endTracks() {
                host.endTracks();
            }

            @Override
            public void seekMap(SeekMap seekMap) {
                host.forwardEvent(seekMap);
            }
        }, trackSpec);
    }
}
