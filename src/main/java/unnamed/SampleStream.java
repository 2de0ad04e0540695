package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * A stream of samples of one track. readData returns -5 when a format was read into the holder,
 * -4 when a sample (or the end of the stream) was read into the buffer and -3 when nothing was
 * read.
 */
public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(ListenerHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
