package unnamed;

/** A renderer that plays a stream to its end position once the stream is final. */
public abstract class StreamingRenderer extends RendererBase {
    public long streamEndPositionUs = -9223372036854775807L;

    public StreamingRenderer(int trackType) {
        super(trackType);
    }
}
