/*
 * Carries, unchanged, the source fields a media spec is built from: the uri, mime type, channels
 * and container values as their own types, the label and codec text, the integer measures such as
 * size, bitrate and rates, and the hdr flag.
 */
package unnamed;

/** The source fields a media spec is built from. */
public final class SourceSpec {
    public final ContainerType uri;
    public final StateKind mimeType;
    public final String label;
    public final String codec;
    public final int width;
    public final int height;
    public final int bitrate;
    public final int frameRate;
    public final int sampleRate;
    public final FormatType channels;
    public final int profile;
    public final int level;
    public final int colorSpace;
    public final boolean hdr;
    public final int rotation;
    public final QualityType container;

    /**
     * Every argument is stored as given, in field order, with no checks. A null label or codec, or
     * a zero or negative number, is kept as it is.
     */
    public SourceSpec(ContainerType uri, StateKind mimeType, String label, String codec, int width, int height, int bitrate, int frameRate, int sampleRate, FormatType channels, int profile, int level, int colorSpace, boolean hdr, int rotation, QualityType container) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.label = label;
        this.codec = codec;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.profile = profile;
        this.level = level;
        this.colorSpace = colorSpace;
        this.hdr = hdr;
        this.rotation = rotation;
        this.container = container;
    }
}
