package unnamed;

/** Looks for timestamps in the input during a binary seek. */
public interface SearchReader {
    /** Reads from the input's position and reports how the target compares to what was found. */
    SearchResult2 searchTimestamp(ExtractorInput input, long targetTimestamp);

    /** Called when a binary seek has ended. */
    void onSearchFinished();

    default SearchResult2 read(ExtractorInput input, long targetTimestamp) {
        return searchTimestamp(input, targetTimestamp);
    }

    default void finish() {
        onSearchFinished();
    }
}
