package unnamed;

/**
 * Gives feedback, such as haptics, when a scroll makes progress or hits a limit.
 */
public interface ScrollFeedbackHandler {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
