package unnamed;

import java.io.IOException;

/** The input an extractor reads a stream from. */
public interface ExtractorSource {
    // Reads exactly length bytes into target at offset; EOFException when the input ends first.
    void readFully(byte[] target, int offset, int length) throws IOException;
}
