package unnamed;

/**
 * One entry of timed metadata. An entry that wraps metadata of another format returns that
 * format and its bytes; plain entries return null for both.
 */
public interface LocationValue {
    default Format getWrappedMetadataFormat() {
        return null;
    }

    default byte[] getWrappedMetadataBytes() {
        return null;
    }
}
