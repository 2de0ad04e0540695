package unnamed;

/**
 * Collects events and hands them on; flush hands on what is still held.
 */
public interface EventSink {
    void flush();
}
