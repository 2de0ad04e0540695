package unnamed;

/**
 * Keeps the latest state of the playback session (position, buffer, retries and errors);
 * SessionState3.createDefault() until one is sampled.
 */
public final class SampleProvider {
    public static final SampleProvider instance = new SampleProvider();

    public volatile SessionState3 state = SessionState3.createDefault();

    public SessionState3 currentState() {
        return state;
    }
}
