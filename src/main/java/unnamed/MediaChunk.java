package unnamed;

/** A loaded media chunk: its format, why that format was selected, and its time span. */
public class MediaChunk {
    public final Format format;
    public final int selectionReason;
    public final long startTimeUs;
    public final long endTimeUs;

    public MediaChunk(Format format, int selectionReason, long startTimeUs, long endTimeUs) {
        this.format = format;
        this.selectionReason = selectionReason;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
