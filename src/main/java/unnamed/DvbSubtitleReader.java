package unnamed;

/** Reads the presentation graphics (PGS) subtitles of a Blu-ray stream, one sample per PES packet. */
public final class DvbSubtitleReader extends PesSampleReader {
    public DvbSubtitleReader(String language) {
        super(3, "application/pgs", language);
    }
}
