package unnamed;

/**
 * The attributes of the played audio: content type, flags, usage, capture policy and
 * spatialization (Android AudioAttributes values).
 */
public final class AudioConfig {
    // Unknown content, for media playback, capturable by all.
    public static final AudioConfig DEFAULT = new AudioConfig(0, 0, 1, 1, 0);

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public AudioConfig(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
