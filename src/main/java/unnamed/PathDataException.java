package unnamed;

/**
 * Data that does not fit where it was read; the message names the path of the value.
 */
public final class PathDataException extends RuntimeException {
    public PathDataException(String message) {
        super(message);
    }
}
