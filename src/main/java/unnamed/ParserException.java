package unnamed;

/** Thrown when media data cannot be parsed. */
public final class ParserException extends androidx.media3.common.ParserException {
    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    /** Malformed container data. */
    public static ParserException a(String message, Throwable cause) {
        return new ParserException(message, cause, true, 1);
    }

    /** A malformed manifest or session description. */
    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause, true, 4);
    }
}
