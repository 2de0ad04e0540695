package unnamed;

/**
 * Where a playback error is placed: the stage it came from, how sure that is, the evidence that
 * decided it, the error code name and the route the playback took.
 */
public final class ErrorClassification {
    public final GlHost stage;
    public final ConfidenceLevel confidence;
    public final String evidence;
    public final String errorCode;
    public final FrameListener route;

    public ErrorClassification(GlHost stage, ConfidenceLevel confidence, String evidence, String errorCode, FrameListener route) {
        this.stage = stage;
        this.confidence = confidence;
        this.evidence = evidence;
        this.errorCode = errorCode;
        this.route = route;
    }
}
