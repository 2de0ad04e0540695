package unnamed;

/** The default values of a track fragment's samples; index is the sample description they use. */
public final class SampleEntry {
    public final int index;

    public SampleEntry(int index) {
        this.index = index;
    }
}
