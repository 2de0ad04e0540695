package unnamed;

/** The format of an audio track. */
public final class AudioFormat extends TrackFormat {
    public AudioFormat(FormatBuilder builder) {
        super(builder);
    }
}
