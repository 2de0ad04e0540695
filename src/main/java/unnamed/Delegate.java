package unnamed;

/**
 * The side a background worker reports to: messages, errors, settings, video size, timed values,
 * progress, and items to store.
 */
public interface Delegate {

    void dispatch(long time, Object value);

    void onMessage(String message);

    void onError(Exception error);

    void onSettings(Object settings);

    void onVideoSizeChanged(VideoSize videoSize);

    void updateProgress(int index, long value);

    void updateValue(int index, long value);

    void save(Object item);

    void saveAndNotify(Object item);
}
