package unnamed;

import androidx.media3.common.Metadata;

/** A metadata entry decoded by media3 that the program has no own type for. */
public final class Media3MetadataEntry implements LocationValue {
    public final Metadata.Entry entry;

    public Media3MetadataEntry(Metadata.Entry entry) {
        this.entry = entry;
    }

    @Override
    public Format getWrappedMetadataFormat() {
        androidx.media3.common.Format format = entry.getWrappedMetadataFormat();
        return format == null ? null : Media3Bridge.format(format);
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return entry.getWrappedMetadataBytes();
    }

    @Override
    public String toString() {
        return entry.toString();
    }
}
