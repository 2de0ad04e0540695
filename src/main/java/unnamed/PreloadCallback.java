package unnamed;

/**
 * Callback that receives an EventSource and its EventPayload through onPreload.
 */
public interface PreloadCallback {
    void onPreload(EventSource source, EventPayload payload);
}
