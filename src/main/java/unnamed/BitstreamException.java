package unnamed;

/**
 * Thrown when a bitstream cannot be parsed: malformed data, or a feature that is not supported.
 */
public final class BitstreamException extends Exception {
    public final boolean malformed;

    public BitstreamException(String message, Throwable cause, boolean malformed) {
        super(message, cause);
        this.malformed = malformed;
    }

    public static BitstreamException create(String message, Throwable cause) {
        return new BitstreamException(message, cause, true);
    }

    public static BitstreamException unsupported(String message) {
        return new BitstreamException(message, null, false);
    }
}
