/*
 * Wraps a raw InputStream in a ConfiguredInputStream built from a StreamConfig and delegates every
 * stream call to it. Reads and skips convert a StreamFormatException from the inner stream into a
 * BaseException carrying the same code and detail, with the original kept as the cause. Other
 * IOExceptions pass through unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

public final class ErrorMappingInputStream extends BaseInputStream
{
    public final InputStream wrapped;
    
    /**
     * Building the config and the inner stream can throw IOException or NoSuchAlgorithmException,
     * so construction can fail before any byte is read.
     */
    public ErrorMappingInputStream(final InputStream inputStream) throws IOException, NoSuchAlgorithmException {
        final StreamConfigBuilder builder = StreamConfig.builder();
        builder.source = new InputSource(inputStream);
        final StreamConfig config = builder.build();
        this.wrapped = new ConfiguredInputStream(config, StateStore.DEFAULT);
    }
    
    @Override
    public final int available() throws IOException {
        return this.wrapped.available();
    }
    
    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }
    
    @Override
    public final int read(final byte[] array, final int offset, final int length) throws IOException {
        // A zero-length request returns 0 at once without calling the inner stream, as the
        // InputStream contract requires.
        if (length == 0) {
            return 0;
        }
        try {
            return this.wrapped.read(array, offset, length);
        }
        catch (final StreamFormatException e) {
            throw new BaseException(e.code, e.detail, e);
        }
    }
    
    @Override
    public final int read() throws IOException {
        try {
            return this.wrapped.read();
        }
        catch (final StreamFormatException e) {
            throw new BaseException(e.code, e.detail, e);
        }
    }
    
    @Override
    public final long skip(final long l) throws IOException {
        try {
            // Skipping goes through StreamUtils with a fixed ConfigRef rather than the inner
            // stream's own skip, and its format errors are mapped the same way as reads.
            return StreamUtils.skip(this.wrapped, l, new ConfigRef(11));
        }
        catch (final StreamFormatException e) {
            throw new BaseException(e.code, e.detail, e);
        }
    }
}
