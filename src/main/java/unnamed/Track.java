package unnamed;

/**
 * A track of an MP4 file: its id and type, time scale and duration, its format and the encryption
 * boxes of its sample descriptions (null when unencrypted).
 */
public final class Track {
    public final int id;
    public final int type;
    public final long timescale;
    public final long durationUs;
    public final Format format;
    public final SampleData[] sampleDataBoxes;

    public Track(int id, int type, long timescale, long durationUs, Format format, SampleData[] sampleDataBoxes) {
        this.id = id;
        this.type = type;
        this.timescale = timescale;
        this.durationUs = durationUs;
        this.format = format;
        this.sampleDataBoxes = sampleDataBoxes;
    }
}
