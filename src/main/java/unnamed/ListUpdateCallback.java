package unnamed;

/**
 * Receives the updates that turn one list into another, as ranges of positions.
 */
public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count);
}
