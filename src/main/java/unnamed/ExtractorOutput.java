package unnamed;

/**
 * Receives what an extractor finds: one {@link TrackOutput} per track, the end of the track list
 * and the seek map. z, u and C are the same calls under short names.
 */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);

    default TrackOutput z(int id, int type) {
        return track(id, type);
    }

    default void u() {
        endTracks();
    }

    default void C(SeekMap seekMap) {
        seekMap(seekMap);
    }
}
