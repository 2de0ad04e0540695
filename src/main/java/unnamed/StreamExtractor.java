package unnamed;

import java.io.IOException;

/**
 * Reads a media stream and hands its tracks, samples and seek map to the host.
 */
public interface StreamExtractor {

    void init(ExtractorHost host);

    // True when the input looks like a stream this extractor reads.
    boolean sniff(ExtractorSource input) throws IOException;

    // Reads some of the input; returns 0 to go on, -1 at the end, or 1 when positionHolder holds a
    // position to continue from.
    int read(ExtractorSource input, PositionHolder positionHolder) throws IOException;

    void seek(long position, long timeUs);

    void release();
}
