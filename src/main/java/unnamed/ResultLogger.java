package unnamed;

/**
 * Told when an RTSP session fails before playback: the reason and its cause, when there is one.
 */
public interface ResultLogger {
    void onError(String message, Throwable cause);
}
