package unnamed;

/**
 * The segment base of a track: where its initialization data lies, its timescale and its
 * presentation time offset in timescale units.
 */
public class Config2 {
    public final UriRange initialization;
    public final long timescale;
    public final long timeOffset;

    public Config2(UriRange initialization, long timescale, long timeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.timeOffset = timeOffset;
    }

    // The initialization range of the track; null when it has none.
    public UriRange getUri(MediaTrack track) {
        return this.initialization;
    }
}
