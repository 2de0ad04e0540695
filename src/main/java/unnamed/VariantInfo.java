package unnamed;

/**
 * What a media file holds of renditions: their count, null when not known.
 */
public final class VariantInfo {
    public final Integer count;

    public VariantInfo(Integer count) {
        this.count = count;
    }
}
