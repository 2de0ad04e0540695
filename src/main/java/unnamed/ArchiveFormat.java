package unnamed;

// File formats with their file name extensions.
public enum ArchiveFormat {
    JSON(".json"), ZIP(".zip"), GZIP(".gz");

    public final String extension;

    ArchiveFormat(String extension) {
        this.extension = extension;
    }

    /**
     * Returns the extension with its dot, so ZIP prints ".zip".
     */
    @Override
    public final String toString() {
        return extension;
    }
}
