/*
 * Callback set for player events; the one default, onScrub, ignores its floats and just calls
 * onEnd.
 */
package unnamed;

public interface PlayerListener {
    void onBuffer(long position);

    void onEnd();

    void onError();

    void onPause();

    void onPrepare();

    void onReset();

    void onResume();

    void onSeek(long position);

    void onStop();

    void onTrack(int index);

    void onVolume(int volume);

    default void onScrub(float start, float end) {
        onEnd();
    }
}
