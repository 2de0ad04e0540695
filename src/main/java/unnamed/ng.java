package unnamed;

/** A buffering stage of a load control: how much media it keeps, in microseconds. */
public final class ng {
    public final long minBufferUs;
    public final long maxBufferUs;

    public ng(long minBufferUs, long maxBufferUs) {
        this.minBufferUs = minBufferUs;
        this.maxBufferUs = maxBufferUs;
    }
}
