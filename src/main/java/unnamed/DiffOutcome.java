package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The result of a list diff: the matching diagonals, plus per-item statuses that tell, for each
 * old and new position, its partner position and whether it stayed, changed or moved. Items that
 * left one place and reappear elsewhere are reported as moves.
 */
public final class DiffOutcome {
    // Status bits of one item; the partner position sits above FLAG_OFFSET.
    private static final int FLAG_NOT_CHANGED = 1;
    private static final int FLAG_CHANGED = 2;
    private static final int FLAG_MOVED_CHANGED = 4;
    private static final int FLAG_MOVED_NOT_CHANGED = 8;
    private static final int FLAG_MOVED = FLAG_MOVED_CHANGED | FLAG_MOVED_NOT_CHANGED;
    private static final int FLAG_OFFSET = 4;
    private static final int FLAG_MASK = (1 << FLAG_OFFSET) - 1;

    public final CacheManager callback;
    public final ArrayList diagonals;
    public final int[] oldStatuses;
    public final int[] newStatuses;
    public final int oldSize;
    public final int newSize;

    /** The status arrays are reused scratch space and must hold at least one slot per item. */
    public DiffOutcome(CacheManager callback, ArrayList diagonals, int[] oldStatuses, int[] newStatuses) {
        this.callback = callback;
        this.diagonals = diagonals;
        this.oldStatuses = oldStatuses;
        this.newStatuses = newStatuses;
        Arrays.fill(oldStatuses, 0);
        Arrays.fill(newStatuses, 0);
        this.oldSize = callback.oldSize();
        this.newSize = callback.newSize();
        // Empty diagonals at both corners let the walks below treat every gap alike.
        DiagonalMatch first = diagonals.isEmpty() ? null : (DiagonalMatch) diagonals.get(0);
        if (first == null || first.x != 0 || first.y != 0) {
            diagonals.add(0, new DiagonalMatch(0, 0, 0));
        }
        diagonals.add(new DiagonalMatch(this.oldSize, this.newSize, 0));
        findMatchingItems();
    }

    private void findMatchingItems() {
        for (int i = 0; i < this.diagonals.size(); i++) {
            DiagonalMatch diagonal = (DiagonalMatch) this.diagonals.get(i);
            for (int offset = 0; offset < diagonal.size; offset++) {
                int posX = diagonal.x + offset;
                int posY = diagonal.y + offset;
                int flag = this.callback.contentsMatch(posX, posY) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                this.oldStatuses[posX] = (posY << FLAG_OFFSET) | flag;
                this.newStatuses[posY] = (posX << FLAG_OFFSET) | flag;
            }
        }
        // Old items outside every diagonal may reappear outside the diagonals of the new list.
        int posX = 0;
        for (int i = 0; i < this.diagonals.size(); i++) {
            DiagonalMatch diagonal = (DiagonalMatch) this.diagonals.get(i);
            while (posX < diagonal.x) {
                if (this.oldStatuses[posX] == 0) {
                    findMatchingAddition(posX);
                }
                posX++;
            }
            posX = diagonal.endX();
        }
    }

    private void findMatchingAddition(int posX) {
        int posY = 0;
        for (int i = 0; i < this.diagonals.size(); i++) {
            DiagonalMatch diagonal = (DiagonalMatch) this.diagonals.get(i);
            while (posY < diagonal.y) {
                if (this.newStatuses[posY] == 0 && this.callback.itemsMatch(posX, posY)) {
                    int flag = this.callback.contentsMatch(posX, posY) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                    this.oldStatuses[posX] = (posY << FLAG_OFFSET) | flag;
                    this.newStatuses[posY] = (posX << FLAG_OFFSET) | flag;
                    return;
                }
                posY++;
            }
            posY = diagonal.endY();
        }
    }

    /**
     * Reports the removals, insertions, moves and changes that turn the old list into the new one,
     * walking from the end so earlier positions stay valid. Runs of one kind are batched.
     */
    public final void dispatchUpdatesTo(TypedWrapper updateCallback) {
        BatchingListUpdateCallback batching = new BatchingListUpdateCallback(updateCallback);
        int currentListSize = this.oldSize;
        // A moved item whose other end has not been reached yet waits here.
        ArrayDeque<PostponedUpdate> postponed = new ArrayDeque<>();
        int posX = this.oldSize;
        int posY = this.newSize;
        for (int index = this.diagonals.size() - 1; index >= 0; index--) {
            DiagonalMatch diagonal = (DiagonalMatch) this.diagonals.get(index);
            int endX = diagonal.endX();
            int endY = diagonal.endY();
            while (posX > endX) {
                posX--;
                int status = this.oldStatuses[posX];
                if ((status & FLAG_MOVED) != 0) {
                    int newPos = status >> FLAG_OFFSET;
                    PostponedUpdate update = takePostponed(postponed, newPos, false);
                    if (update != null) {
                        int updatedNewPos = currentListSize - update.currentPos;
                        batching.onMoved(posX, updatedNewPos - 1);
                        if ((status & FLAG_MOVED_CHANGED) != 0) {
                            batching.onChanged(updatedNewPos - 1, 1);
                        }
                    } else {
                        postponed.add(new PostponedUpdate(posX, currentListSize - posX - 1, true));
                    }
                } else {
                    batching.onRemoved(posX, 1);
                    currentListSize--;
                }
            }
            while (posY > endY) {
                posY--;
                int status = this.newStatuses[posY];
                if ((status & FLAG_MOVED) != 0) {
                    int oldPos = status >> FLAG_OFFSET;
                    PostponedUpdate update = takePostponed(postponed, oldPos, true);
                    if (update == null) {
                        postponed.add(new PostponedUpdate(posY, currentListSize - posX, false));
                    } else {
                        int updatedOldPos = currentListSize - update.currentPos - 1;
                        batching.onMoved(updatedOldPos, posX);
                        if ((status & FLAG_MOVED_CHANGED) != 0) {
                            batching.onChanged(posX, 1);
                        }
                    }
                } else {
                    batching.onInserted(posX, 1);
                    currentListSize++;
                }
            }
            posX = diagonal.x;
            posY = diagonal.y;
            for (int i = 0; i < diagonal.size; i++) {
                if ((this.oldStatuses[posX] & FLAG_MASK) == FLAG_CHANGED) {
                    batching.onChanged(posX, 1);
                }
                posX++;
                posY++;
            }
            posX = diagonal.x;
            posY = diagonal.y;
        }
        batching.dispatchPendingChange();
    }

    /**
     * Takes the waiting update for position (of the given kind) out of the queue; the updates
     * queued after it shift by one, since the list between them changed size.
     */
    private static PostponedUpdate takePostponed(ArrayDeque<PostponedUpdate> postponed, int position, boolean removal) {
        PostponedUpdate found = null;
        Iterator<PostponedUpdate> it = postponed.iterator();
        while (it.hasNext()) {
            PostponedUpdate update = it.next();
            if (update.posInOwnerList == position && update.removal == removal) {
                found = update;
                it.remove();
                break;
            }
        }
        while (it.hasNext()) {
            PostponedUpdate update = it.next();
            if (removal) {
                update.currentPos--;
            } else {
                update.currentPos++;
            }
        }
        return found;
    }

    /** A moved item seen at one end only: its position in its own list and from the list end. */
    private static final class PostponedUpdate {
        final int posInOwnerList;
        int currentPos;
        final boolean removal;

        PostponedUpdate(int posInOwnerList, int currentPos, boolean removal) {
            this.posInOwnerList = posInOwnerList;
            this.currentPos = currentPos;
            this.removal = removal;
        }
    }
}
