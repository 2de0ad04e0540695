package unnamed;

/** How a resolved stream is delivered: a single file over HTTP, or HLS or DASH segments. */
public enum MediaFormat2 {
    PROGRESSIVE,
    HLS,
    DASH
}
