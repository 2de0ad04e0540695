package unnamed;

/**
 * Runs for each listener once a batch of events has been sent, with the flags of those events.
 */
public interface ResultCallback2 {

    void onResult(Object listener, EventFlags flags);
}
