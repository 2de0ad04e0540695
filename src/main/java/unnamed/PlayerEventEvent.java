package unnamed;

/**
 * What a player screen hears from the playback service: the shutter may open, the media and its
 * tracks became known, the first frame was drawn, or the item must be loaded again after an error.
 */
public interface PlayerEventEvent {

    void onShutterReleased();

    void onMetadataReceived();

    void onRenderedFirstFrame();

    void onErrorReload(String message);

    void onTrackInfoChanged();
}
