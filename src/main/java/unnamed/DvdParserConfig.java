package unnamed;

/**
 * What a DVD title set tells the parser of its streams: the stream labels and ids (with their
 * alternatives) and the descriptor bytes.
 */
public final class DvdParserConfig {
    public final Object labels;
    public final Object altLabels;
    public final byte[] descriptor;
    public final Object streamIds;
    public final Object altStreamIds;

    public DvdParserConfig(Object labels, Object altLabels, byte[] descriptor, Object streamIds, Object altStreamIds) {
        this.labels = labels;
        this.altLabels = altLabels;
        this.descriptor = descriptor;
        this.streamIds = streamIds;
        this.altStreamIds = altStreamIds;
    }
}
