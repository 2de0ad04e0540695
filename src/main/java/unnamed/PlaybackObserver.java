package unnamed;

/**
 * Told of the playback state changes: idle, buffering, ready, ended and a playback error.
 */
public interface PlaybackObserver {

    void onIdle();

    void onBuffering();

    void onReady();

    void onEnded();

    void onError();
}
