package unnamed;

/** Metadata entries that take effect at presentationTimeUs. */
public final class MetadataEntry {
    public final long presentationTimeUs;
    public final LocationValue[] entries;

    public MetadataEntry(long presentationTimeUs, LocationValue[] entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }
}
