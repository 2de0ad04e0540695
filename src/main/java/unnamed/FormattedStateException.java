/*
 * IllegalStateException whose message is either built with String.format from a format and
 * arguments or passed in directly.
 */
package unnamed;

public final class FormattedStateException extends IllegalStateException {
    public FormattedStateException(String format, Object... args) {
        super(String.format(format, args));
    }

    public FormattedStateException() {
    }

    public FormattedStateException(String message) {
        super(message);
    }
}
