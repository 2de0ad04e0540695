package unnamed;

/**
 * Takes what an extractor finds in a stream: its tracks (one output per track id), the end of the
 * track list, and the seek map.
 */
public interface ExtractorHost {

    TrackOutput getOrCreateTrack(int id, int type);

    // Called once every track has been created.
    void invalidateAll();

    void forwardEvent(SeekMap seekMap);

    default TrackOutput track(int id, int type) {
        return getOrCreateTrack(id, type);
    }

    default void endTracks() {
        invalidateAll();
    }

    default void setSeekMap(SeekMap seekMap) {
        forwardEvent(seekMap);
    }
}
