package unnamed;

import java.io.ByteArrayInputStream;

/**
 * Stream helpers.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    // Reads what is left of the stream and closes it, so it stands at its end.
    public static void process(ByteArrayInputStream stream) {
        stream.skip(stream.available());
        try {
            stream.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
