package unnamed;

/** A renderer of a metadata track; it may move on to the next period before reading to its end. */
public abstract class MetadataTrackRenderer extends RendererBase {
    public MetadataTrackRenderer(int trackType) {
        super(trackType);
    }
}
