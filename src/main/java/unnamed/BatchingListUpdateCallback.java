/*
 * Buffers at most one list-update event (its kind, position and count) and merges each following
 * insert, remove or move into it when the new range touches the buffered one. An event that cannot
 * merge, and every onChanged, first flushes the buffer to the wrapped callback. Callers must call
 * dispatchPendingChange after their last event, or the final buffered event is never delivered.
 */
package unnamed;

/*
 * Merges consecutive events of the same kind and forwards them to the wrapped callback.
 */
public final class BatchingListUpdateCallback implements ListUpdateCallback {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_MOVE = 3;

    /**
     * Position and count mean something only while the type is not TYPE_NONE. A flush clears only
     * the type, so old values stay behind. For moves, these two fields hold the from and to
     * positions.
     */
    public int pendingType = TYPE_NONE;
    public int pendingPosition = -1;
    public int pendingCount = -1;

    public final ListUpdateCallback wrapped;

    public BatchingListUpdateCallback(TypedWrapper callback) {
        wrapped = callback;
    }

    /**
     * Dispatches any buffered event to the wrapped callback.
     */
    public void dispatchPendingChange() {
        if(pendingType == TYPE_NONE) return;
        switch (pendingType) {
            case TYPE_ADD:
                wrapped.onInserted(pendingPosition, pendingCount);
                break;
            case TYPE_REMOVE:
                wrapped.onRemoved(pendingPosition, pendingCount);
                break;
            case TYPE_MOVE:
                wrapped.onMoved(pendingPosition, pendingCount);
                break;
        }
        // Clearing the type makes a second flush a no-op, so an event is never forwarded twice.
        pendingType = TYPE_NONE;
    }

    @Override
    public void onInserted(int position, int count) {
        if(pendingType == TYPE_ADD
                && position >= pendingPosition
                && position <= pendingPosition + pendingCount) {
            // Example: a buffered insert of 3 at 5 covers 5..8. An insert of 2 at 8 lies inside
            // that span, so the buffer becomes 5 items inserted at 5.
            pendingCount += count;
            pendingPosition = Math.min(position, pendingPosition);
            return;
        }

        dispatchPendingChange();
        pendingPosition = position;
        pendingCount = count;
        pendingType = TYPE_ADD;
    }

    @Override
    public void onRemoved(int position, int count) {
        if(pendingType == TYPE_REMOVE
                && pendingPosition >= position
                && pendingPosition <= position + count) {
            // Example: a buffered removal of 2 at 5 and a new removal of 2 at 3 give 5 >= 3 and 5
            // <= 5, so the buffer becomes 4 items removed from 3.
            pendingCount += count;
            pendingPosition = position;
            return;
        }

        dispatchPendingChange();
        pendingPosition = position;
        pendingCount = count;
        pendingType = TYPE_REMOVE;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Merges overlapping ranges
        if(pendingType == TYPE_MOVE
                && fromPosition <= pendingPosition + pendingCount
                && fromPosition + toPosition >= pendingPosition) {
            // Example: a buffered move (2, 3) spans 2..5 and a new move (4, 4) spans 4..8. They
            // overlap, so the buffer becomes position 2 with count 8 - 2 = 6.
            final int end = pendingPosition + pendingCount;
            pendingPosition = Math.min(fromPosition, pendingPosition);
            pendingCount = Math.max(end, fromPosition + toPosition) - pendingPosition;
            return;
        }

        dispatchPendingChange();
        pendingPosition = fromPosition;
        pendingCount = toPosition;
        pendingType = TYPE_MOVE;
    }

    @Override
    public void onChanged(int position, int count) {
        // Flushing first keeps the wrapped callback seeing events in the order they arrived;
        // changes themselves are never buffered.
        dispatchPendingChange();

        wrapped.onChanged(position, count);
    }
}
