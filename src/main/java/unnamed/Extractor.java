/*
 * The contract for a media extractor. sniff checks whether the input fits, init receives the
 * output, read consumes input and can report a position through a PositionHolder, seek
 * repositions, and release frees resources. By default it is its own underlying implementation and
 * lists no supported types.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public interface Extractor {
    default Extractor getUnderlyingImplementation() {
        return this;
    }

    default List getSupportedTypes() {
        return ErrorType.EMPTY;
    }

    void seek(long position, long timeUs);

    int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException;

    boolean sniff(ExtractorInput extractorInput) throws EOFException;

    void init(ExtractorOutput extractorOutput);

    void release();
}
