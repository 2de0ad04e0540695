/*
 * Exposes at most size bytes of a SeekableByteChannel as an InputStream, reading from the
 * channel's current position and counting remaining down as bytes arrive. Both read methods fill a
 * ByteBuffer and copy out of it; close leaves the channel open.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

public final class ChannelInputStream extends InputStream {
    public final SeekableByteChannel channel;
    public final ByteBuffer buffer;
    public long remaining;

    public ChannelInputStream(SeekableByteChannel channel, long size) {
        this.channel = channel;
        this.remaining = size;

        // A size from 1 to 8191 gets a buffer of exactly that size, so a 100-byte stream uses 100
        // bytes; zero, negative or larger sizes use 8192.
        this.buffer = ByteBuffer.allocate(size < 8192 && size > 0 ? (int) size : 8192);
    }

    @Override
    public final void close() {
    }

    @Override
    public final int read(byte[] arr, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }

        long remaining = this.remaining;
        if (remaining <= 0) {
            return -1;
        }
        // The cast stays within int range because length, an int, is larger than remaining here.
        if (length > remaining) {
            length = (int) remaining;
        }
        ByteBuffer inbound = this.buffer;

        int numBytesRead;
        if (length <= inbound.capacity()) {
            ((Buffer) inbound).rewind().limit(length);
            numBytesRead = this.channel.read(inbound);
            ((Buffer) inbound).flip();
        } else {
            // Requests larger than the shared buffer get a one-off buffer of the exact size.
            inbound = ByteBuffer.allocate(length);
            numBytesRead = this.channel.read(inbound);
            ((Buffer) inbound).flip();
        }

        // One channel read may return fewer bytes than asked; a negative count means end of
        // channel and is passed straight back.
        if (numBytesRead < 0) {
            return numBytesRead;
        }

        inbound.get(arr, offset, numBytesRead);
        this.remaining -= numBytesRead;

        return numBytesRead;
    }

    @Override
    public long transferTo(OutputStream stream) throws IOException {
        return super.transferTo(stream);
    }

    @Override
    public final int read() throws IOException {
        long remaining = this.remaining;

        if (remaining > 0) {
            --this.remaining;
        } else {
            return -1;
        }

        ByteBuffer inbound = this.buffer;
        ((Buffer) inbound).rewind().limit(1);
        int numBytesRead = this.channel.read(inbound);
        ((Buffer) inbound).flip();

        if (numBytesRead < 0) {
            return numBytesRead;
        }

        // Masking maps the signed byte to 0–255, so only end of stream yields -1.
        return inbound.get() & 0xFF;
    }
}
