package unnamed;

import java.io.IOException;

/**
 * Media data that could not be parsed.
 */
public final class MediaParseException extends IOException {
    public MediaParseException(String message) {
        super(message);
    }

    // The data breaks the format's rules.
    public static MediaParseException malformed(String message) {
        return new MediaParseException(message);
    }
}
