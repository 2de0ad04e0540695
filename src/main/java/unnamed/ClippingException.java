package unnamed;

import java.io.IOException;

/**
 * Thrown when a timeline cannot be clipped. reason 0: the window is not a single period, 1: a
 * start other than 0 in a window that cannot be sought, 2: the start lies after the end.
 */
public final class ClippingException extends IOException {
    public final int reason;

    public ClippingException(int reason) {
        super("Illegal clipping: " + (reason == 0 ? "invalid period count" : reason == 1 ? "not seekable to start" : "start exceeds end"));
        this.reason = reason;
    }
}
