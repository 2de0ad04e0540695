package unnamed;

/**
 * Receives one track of an extracted stream: its format, the sample bytes and each sample's
 * timing.
 */
public interface TrackOutput {

    void format(Format format);

    // Told the track's duration once it is known; nothing needs it by default.
    default void durationUs(long durationUs) {
    }

    // Takes length bytes from data's position; part tells main data from encryption data.
    void writeSample(ParsableByteArray data, int length, int part);

    default void sampleData(int length, ParsableByteArray data) {
        writeSample(data, length, 0);
    }

    default void appendData(int length, ParsableByteArray data) {
        sampleData(length, data);
    }

    // Marks the last size bytes before offset as one sample at timeUs with the given flags.
    void sampleMetadata(long timeUs, int flags, int size, int offset, androidx.media3.extractor.TrackOutput.CryptoData cryptoData);
}
