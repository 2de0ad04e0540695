package unnamed;

import java.io.IOException;

/** Thrown when a download task stopped because higher-priority work took its place; it may be retried. */
public final class PreemptedException extends IOException {
    public PreemptedException(String message) {
        super(message);
    }
}
