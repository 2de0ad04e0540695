package unnamed;

import java.io.IOException;

/** A media loading error with a message, a cause or both. */
public class BaseException extends IOException {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
