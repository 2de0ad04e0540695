package unnamed;

/** The track ids of a transport stream program, as the section readers get them. */
public final class b75 extends TrackSpec {
    public b75(int programNumber, int firstTrackId, int trackIdIncrement) {
        super(programNumber, firstTrackId, trackIdIncrement);
    }
}
