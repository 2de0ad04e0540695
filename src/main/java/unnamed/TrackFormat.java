package unnamed;

/**
 * A track's format as the player's listeners see it (see Format), with the peak bitrate and the
 * sample MIME type as given.
 */
public class TrackFormat extends Format {
    public final int peakBitrate;
    public final String sampleMimeType;

    public TrackFormat(FormatBuilder builder) {
        super(builder);
        this.peakBitrate = builder.bitrate;
        this.sampleMimeType = builder.sampleMimeType;
    }
}
