package unnamed;

/**
 * Takes the seek map an extractor found, on the thread it is handed to (DeferredAction2 kind 2).
 */
public interface SeekAdapter {
    void onSeekMap(SeekMap seekMap);
}
