/*
 * Copies a run of at most `length` raw bytes from a decoder into the caller's buffer and appends
 * each byte to the decoder's 64 KiB history window. Bytes still held in the decoder's bit buffer
 * are taken one at a time first. After that, the decoder's input is read in bulk. `position`
 * counts the bytes delivered so far, and comparing it with `length` drives the state and
 * availability answers.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class Deflate64InputStream extends PlaybackSupport {
    public final Deflate64Decoder decoder;
    public final long length;
    public long position;

    public Deflate64InputStream(Deflate64Decoder decoder, long length) {
        this.decoder = decoder;
        this.length = length;
    }

    @Override
    public final int getPlaybackState() {
        return position < length ? 2 : 1;
    }

    @Override
    public final boolean isSeekable() {
        return position < length;
    }

    @Override
    public final int readByte() throws IOException {
        // Counts the bytes that can be had now: input.available() bytes plus the whole bytes in
        // the bit buffer, capped by what remains. For example, 3 available bytes and 12 buffered
        // bits give (24 + 12) / 8 = 4.
        return (int)Math.min(length - position, (decoder.bitBuffer.input.available() * 8L + decoder.bitBuffer.bitCount) / 8L);
    }

    @Override
    public final int readBytes(byte[] buffer, int offset, int length) throws IOException {
        SlidingWindow window = decoder.window;
        if(length == 0) {
            return 0;
        }

        int read = 0;
        length = (int)Math.min(this.length - position, length);
        while(read < length) {
            int w = 1;
            // Buffered bits must be drained before the input is read directly, or bytes would come
            // out of order.
            if(decoder.bitBuffer.bitCount > 0) {
                byte v = (byte)((int)Deflate64Decoder.readBits(decoder.bitBuffer, 8));

                // append to the 64 KiB history window, wrapping around at the end
                byte[] history = (byte[])window.buffer;
                int pos = window.position;
                history[pos] = v;
                // `+` binds tighter than `&`, so position 65535 wraps to 0, and the first wrap
                // marks the window full.
                int next = 0xffff & pos + 1;
                if(!window.full && next < pos) {
                    window.full = true;
                }
                window.position = next;
                buffer[read + offset] = v;
            }
            else {
                w = decoder.input.read(buffer, read + offset, length - read);
                if(w == -1) {
                    throw new EOFException("Truncated Deflate64 Stream");
                }

                for(int j = read + offset; j < offset + read + w; ++j) {
                    byte v = buffer[j];
                    byte[] history = (byte[])window.buffer;
                    int pos = window.position;
                    history[pos] = v;
                    int next = pos + 1 & 0xffff;
                    if(!window.full && next < pos) {
                        window.full = true;
                    }
                    window.position = next;
                }
            }

            read += w;
            position += (long)w;
        }

        return length;
    }
}
