package unnamed;

/**
 * Where a playback error is placed: the stage it came from, how sure that is, the evidence that
 * decided it, the error code name and the route the playback took. A player error sorted by
 * PlaybackUtils2.classifyError instead carries its category, whether another decoder or player
 * may be tried, whether it may be retried, and its failure kind; the other parts stay null.
 */
public final class ErrorClassification {
    public final GlHost stage;
    public final ConfidenceLevel confidence;
    public final String evidence;
    public final String errorCode;
    public final FrameListener route;
    public final ErrorCategory category;
    public final boolean fallbackAllowed;
    public final boolean recoverable;
    public final ErrorCode code;

    public ErrorClassification(GlHost stage, ConfidenceLevel confidence, String evidence, String errorCode, FrameListener route) {
        this.stage = stage;
        this.confidence = confidence;
        this.evidence = evidence;
        this.errorCode = errorCode;
        this.route = route;
        this.category = null;
        this.fallbackAllowed = false;
        this.recoverable = false;
        this.code = null;
    }

    public ErrorClassification(ErrorCategory category, boolean fallbackAllowed, boolean recoverable, ErrorCode code) {
        this.stage = null;
        this.confidence = null;
        this.evidence = null;
        this.errorCode = code.name();
        this.route = null;
        this.category = category;
        this.fallbackAllowed = fallbackAllowed;
        this.recoverable = recoverable;
        this.code = code;
    }

    // A final error: no fallback and no retry.
    public static ErrorClassification of(ErrorCategory category, ErrorCode code) {
        return new ErrorClassification(category, false, false, code);
    }
}
