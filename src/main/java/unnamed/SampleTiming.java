package unnamed;

/** The times read from a sample's timing box; -1 marks a missing time. */
public final class SampleTiming {
    public final long decodeTime;
    public final long presentationTime;
    // The single value of a one-byte box, else -1.
    public final long value;
    public final boolean hasPresentationTime;

    public SampleTiming(long decodeTime, long presentationTime, long value, boolean hasPresentationTime) {
        this.decodeTime = decodeTime;
        this.presentationTime = presentationTime;
        this.value = value;
        this.hasPresentationTime = hasPresentationTime;
    }
}
