/*
 * Adapts a StreamExtractor to the Extractor interface. init builds a host that passes track,
 * end-of-tracks and seek-map calls on to the ExtractorOutput. sniff and read give the extractor a
 * lambda that copies bytes from the ExtractorInput. seek and release are passed through unchanged.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Lets a StreamExtractor (such as DsdTrackWriter) serve where an Extractor is expected: its host
 * calls go to the extractor output, and its reads to the extractor input.
 */
public final class StreamExtractorAdapter implements Extractor {
    public final StreamExtractor extractor;

    public StreamExtractorAdapter(StreamExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public void init(ExtractorOutput output) {
        // A new host is made on each init, and it is bound to that output.
        extractor.init(new ExtractorHost() {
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
        });
    }

    @Override
    public boolean sniff(ExtractorInput input) throws EOFException {
        try {
            // Peeking does not move the read position. Passing false for allowEndOfInput makes
            // short input throw EOFException, which is passed up as it is. Any other IOException
            // goes through Media3Bridge.sneakyThrow, because this method declares only
            // EOFException.
            return extractor.sniff((target, offset, length) -> input.peekFully(target, offset, length, false));
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            throw Media3Bridge.sneakyThrow(e);
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        // readFully consumes the bytes it reads. With false, reaching the end of input before
        // length bytes are read throws an exception rather than returning a short result.
        return extractor.read((target, offset, length) -> input.readFully(target, offset, length, false), positionHolder);
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        extractor.release();
    }
}
