package unnamed;

/**
 * Hands out the track ids of one program: ids start at firstTrackId and grow by trackIdIncrement,
 * and formatId (the same as language) is "programNumber/trackId". nextId and advance move to the
 * next id; reset goes back to before the first.
 */
public class TrackSpec {
    public final int programNumber;
    public final String prefix;
    public final int firstTrackId;
    public final int trackIdIncrement;
    public int trackId;
    public Object formatId;
    public Object language;

    public TrackSpec(int programNumber, int firstTrackId, int trackIdIncrement) {
        this.programNumber = programNumber;
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
        this.trackId = Integer.MIN_VALUE;
    }

    public final void nextId() {
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
        language = formatId;
    }

    public final void advance() {
        nextId();
    }

    public final void reset() {
        trackId = Integer.MIN_VALUE;
        formatId = null;
        language = null;
    }

    public final void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("nextId() must be called before the ids are read.");
        }
    }
}
