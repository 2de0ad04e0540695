package unnamed;

/**
 * Single-method callback that receives an EventPayload through onEvent.
 */
public interface ResultListener {
    void onEvent(EventPayload payload);
}
