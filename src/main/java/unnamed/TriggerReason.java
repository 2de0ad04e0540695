package unnamed;

/**
 * What made the video cap be evaluated again: nothing in particular, a decoder error, or too many
 * dropped frames.
 */
public enum TriggerReason {
    NONE("none"),
    CODEC_ERROR("codec-error"),
    DROPPED_FRAMES("dropped-frames");

    public final String label;

    TriggerReason(String label) {
        this.label = label;
    }
}
