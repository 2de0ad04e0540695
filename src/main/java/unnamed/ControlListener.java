package unnamed;

/**
 * What the playback controls ask of their screen: leave, play the next item, pause, start over.
 */
public interface ControlListener {

    void onExit();

    void onAudioNext();

    void onPause();

    void onRestart();

    void onLeave();
}
