/*
 * Puts a media3 extractor behind the program's Extractor interface. On each call, outputs are
 * wrapped and inputs unwrapped through Media3Bridge, result codes pass back unchanged, and seek
 * and release go straight through.
 */
package unnamed;

import java.io.IOException;

/**
 * An extractor that hands every call on to a media3 extractor. Read errors are rethrown unchanged
 * without being declared.
 */
public class Media3Extractor implements Extractor {
    public final androidx.media3.extractor.Extractor extractor;

    public Media3Extractor(androidx.media3.extractor.Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public void init(ExtractorOutput output) {
        extractor.init(Media3Bridge.output(output));
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        try {
            // Inputs must be DefaultExtractorInput, or Media3Bridge.input throws
            // IllegalArgumentException.
            return extractor.sniff(Media3Bridge.input(input));
        } catch (IOException e) {
            throw Media3Bridge.sneakyThrow(e);
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) {
        // A fresh media3 holder is made on each call. Its position is copied back only on result
        // 1, so otherwise positionHolder keeps its old value.
        androidx.media3.extractor.PositionHolder holder = new androidx.media3.extractor.PositionHolder();
        try {
            int result = extractor.read(Media3Bridge.input(input), holder);
            // 1 asks the caller to continue from holder's position.
            if (result == 1) {
                positionHolder.position = holder.position;
            }
            return result;
        } catch (IOException e) {
            throw Media3Bridge.sneakyThrow(e);
        }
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
