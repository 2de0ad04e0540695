package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A temporary byte array shared by buffer reads, so each read need not allocate its own.
 */
public final class ByteBufferUtils {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();
}
