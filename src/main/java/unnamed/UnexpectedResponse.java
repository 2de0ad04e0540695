package unnamed;

import java.io.IOException;

/**
 * An RTSP server answered in a way playback cannot go on with.
 */
public class UnexpectedResponse extends IOException {
    public UnexpectedResponse(String message) {
        super(message);
    }

    public UnexpectedResponse(Throwable cause) {
        super(cause);
    }
}
