package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.tornerix.android.tv.App;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads bytes at any position of a disc image: a local file (file: or no scheme) or a content: uri.
 * The image is opened on the first read and stays open until close.
 */
public final class Pinger implements Closeable {
    public final ProcessingContext source;
    public final Uri uri;
    public Closeable opened;
    public FileChannel channel;

    public Pinger(ProcessingContext source, Uri uri) {
        this.source = source;
        this.uri = uri;
    }

    // Reads up to length bytes at position into buffer; returns how many were read (fewer only at
    // the end of the image).
    public int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
        FileChannel channel = open();
        ByteBuffer target = ByteBuffer.wrap(buffer, offset, length);
        int total = 0;
        while (target.hasRemaining()) {
            int read = channel.read(target, position + total);
            if (read < 0) break;
            total += read;
        }
        return total;
    }

    // Checks that the image still answers at position: reads one byte there, opening it if needed.
    public void ping(long position) {
        try {
            readAt(position, new byte[1], 0, 1);
        } catch (IOException ignored) {
        }
    }

    public synchronized FileChannel open() throws IOException {
        if (channel != null) return channel;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            RandomAccessFile file = new RandomAccessFile(uri.getPath(), "r");
            opened = file;
            channel = file.getChannel();
        } else if ("content".equals(scheme)) {
            ParcelFileDescriptor descriptor = App.context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) throw new IOException("Cannot open " + uri);
            opened = descriptor;
            channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
        } else {
            throw new IOException("Unsupported disc image address: " + uri);
        }
        return channel;
    }

    @Override
    public synchronized void close() {
        try {
            if (channel != null) channel.close();
            if (opened != null) opened.close();
        } catch (IOException ignored) {
        }
        channel = null;
        opened = null;
    }
}
