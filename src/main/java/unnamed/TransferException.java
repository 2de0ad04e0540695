/*
 * Checked IOException subtype whose three constructors pass a message, a cause, or both straight
 * to IOException.
 */
package unnamed;

import java.io.IOException;

public class TransferException extends IOException {
    public TransferException(final String message) {
        super(message);
    }

    public TransferException(final Throwable cause) {
        super(cause);
    }

    public TransferException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
