package unnamed;

import java.io.IOException;

/**
 * Thrown when a protocol message being parsed is malformed.
 */
public class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }

    public static InvalidMessageException invalidWireType() {
        return new InvalidMessageException("Protocol message tag had invalid wire type.");
    }
}
