package unnamed;

/**
 * Reads the payload of the sections of one transport stream table (e.g. the PAT or PMT): init
 * gives it the timestamp adjuster and the tracks it may create, consume one whole section.
 */
public interface PayloadConsumer {
    void init(TimestampAdjuster adjuster, ExtractorHost extractorHost, TrackSpec trackSpec);

    void consume(ByteReader2 data);
}
