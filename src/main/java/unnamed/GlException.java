package unnamed;

/**
 * A failure while processing video frames with OpenGL, with the time of the frame it happened on.
 */
public final class GlException extends Exception {
    // The frame time in microseconds, or -9223372036854775807 when unknown.
    public final long presentationTimeUs;

    public GlException(String message) {
        super(message);
        this.presentationTimeUs = -9223372036854775807L;
    }

    public GlException(Throwable cause, long presentationTimeUs) {
        super(cause);
        this.presentationTimeUs = presentationTimeUs;
    }

    // The exception itself when it already is one, else one that wraps it.
    public static GlException from(Exception exception, long presentationTimeUs) {
        if (exception instanceof GlException) {
            return (GlException) exception;
        }
        return new GlException(exception, presentationTimeUs);
    }
}
