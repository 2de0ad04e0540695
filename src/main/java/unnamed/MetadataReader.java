package unnamed;

/** Reads Dolby TrueHD audio of a Blu-ray stream, one sample per PES packet. */
public final class MetadataReader extends PesSampleReader {
    public MetadataReader(String language) {
        super(1, "audio/true-hd", language);
    }
}
