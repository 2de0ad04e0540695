/*
 * Adapts a media3 transport-stream elementary reader to the program's reader interface. Every call
 * is passed on, with the program's byte array, extractor output and track spec converted on the
 * way in.
 */
package unnamed;

import androidx.media3.extractor.ts.TsPayloadReader;

/** An elementary stream reader that hands every call on to a media3 reader. */
public class Media3StreamReader implements ElementaryStreamReader {
    public final androidx.media3.extractor.ts.ElementaryStreamReader reader;

    public Media3StreamReader(androidx.media3.extractor.ts.ElementaryStreamReader reader) {
        this.reader = reader;
    }

    @Override
    public void seek() {
        reader.seek();
    }

    @Override
    public void consume(ParsableByteArray data) {
        androidx.media3.common.util.ParsableByteArray bytes = Media3Bridge.bytes(data);
        try {
            reader.consume(bytes);
        } catch (androidx.media3.common.ParserException e) {
            // The overriding consume declares no checked exception, so media3's ParserException is
            // rethrown unchecked through Media3Bridge.sneakyThrow.
            throw Media3Bridge.sneakyThrow(e);
        }
        // This keeps the caller's position at the point where media3 stopped reading.
        data.setPosition(bytes.getPosition());
    }

    @Override
    public void packetStarted(int flags, long timeUs) {
        // media3 takes the time first and the flags second, the reverse of this interface.
        reader.packetStarted(timeUs, flags);
    }

    @Override
    public void packetFinished(boolean isEndOfInput) {
        reader.packetFinished(isEndOfInput);
    }

    @Override
    public void createTracks(ExtractorOutput output, TrackSpec trackSpec) {
        // A programNumber of Integer.MIN_VALUE means no program, so the two-argument generator
        // builds ids without a program number.
        TsPayloadReader.TrackIdGenerator ids = trackSpec.programNumber != Integer.MIN_VALUE
                ? new TsPayloadReader.TrackIdGenerator(trackSpec.programNumber, trackSpec.firstTrackId, trackSpec.trackIdIncrement)
                : new TsPayloadReader.TrackIdGenerator(trackSpec.firstTrackId, trackSpec.trackIdIncrement);
        reader.createTracks(Media3Bridge.output(output), ids);
    }
}
