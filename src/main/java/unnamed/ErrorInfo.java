package unnamed;

/**
 * A player error as reported: the player's what/extra codes, its message, where it came from, the
 * decoder in use, and whether it happened after preparing or while running, and may be retried.
 */
public final class ErrorInfo {
    public final int what;
    public final int extra;
    public final String message;
    public final GlHost errorType;
    public final DecoderType decoderType;
    public final boolean prepared;
    public final boolean runtimeStarted;
    public final boolean recoverable;
    // The engine that reported the error; set by whoever reports it, EXO until then.
    public EngineType source = EngineType.EXO;

    public ErrorInfo(int what, int extra, String message, GlHost errorType, DecoderType decoderType, boolean prepared, boolean runtimeStarted, boolean recoverable) {
        this.what = what;
        this.extra = extra;
        this.message = message;
        this.errorType = errorType;
        this.decoderType = decoderType;
        this.prepared = prepared;
        this.runtimeStarted = runtimeStarted;
        this.recoverable = recoverable;
    }
}
