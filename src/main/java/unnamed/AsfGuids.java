package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.common.primitives.Ints;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Executor;

/**
 * The ASF (Windows Media) object GUIDs as they stand in a file, and small shared helpers.
 */
public final class AsfGuids {
    public static final byte[] FILE_PROPERTIES = guid("8CABDCA1-A947-11CF-8EE4-00C00C205365");
    public static final byte[] STREAM_PROPERTIES = guid("B7DC0791-A9B7-11CF-8EE6-00C00C205365");
    public static final byte[] HEADER_EXTENSION = guid("5FBF03B5-A92E-11CF-8EE3-00C00C205365");
    public static final byte[] EXTENDED_STREAM_PROPERTIES = guid("14E6A5CB-C672-4332-8399-A96952065B5A");
    public static final byte[] AUDIO_MEDIA = guid("F8699E40-5B4D-11CF-A8FD-00805F5C442B");
    public static final byte[] VIDEO_MEDIA = guid("BC19EFC0-5B4D-11CF-A8FD-00805F5C442B");

    // Runs each task at once on the calling thread.
    public static final Executor directExecutor = Runnable::run;
    public static final Executor DIRECT_EXECUTOR = directExecutor;

    // A GUID in file order: the first three groups are stored little-endian, the rest as written.
    private static byte[] guid(String text) {
        String hex = text.replace("-", "");
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        reverse(bytes, 0, 4);
        reverse(bytes, 4, 2);
        reverse(bytes, 6, 2);
        return bytes;
    }

    private static void reverse(byte[] bytes, int offset, int length) {
        for (int i = 0; i < length / 2; i++) {
            byte b = bytes[offset + i];
            bytes[offset + i] = bytes[offset + length - 1 - i];
            bytes[offset + length - 1 - i] = b;
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // The long as an int, held at Integer.MIN_VALUE or MAX_VALUE when out of range.
    public static int saturatedCast(long value) {
        return Ints.saturatedCast(value);
    }

    // Maps the file behind the uri read-only into memory; null when it cannot be opened.
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
