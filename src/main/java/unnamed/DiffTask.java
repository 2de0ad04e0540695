/*
 * Finds the matching diagonals between an old and a new list using the middle-snake form of Myers'
 * diff. A stack of index ranges starts with both full lists. Each popped range is searched from
 * both ends at once, reusing the shared forward and backward arrays. Its snake is recorded, and
 * the parts before and after it are pushed back. At the end the diagonals are sorted and wrapped
 * in a DiffOutcome together with the matcher and both arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiffTask
implements Runnable {
    public final AsyncListUpdater host;
    public final List oldList;
    public final List newList;
    public final int batchSize;
    public final Runnable callback;

    public DiffTask(AsyncListUpdater asyncListUpdater, List list, List list2, int n, Runnable runnable) {
        this.host = asyncListUpdater;
        this.oldList = list;
        this.newList = list2;
        this.batchSize = n;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        // Supplies itemsMatch(x, y) for old index x and new index y; the same instance goes into
        // the outcome.
        CacheManager cacheManager = new CacheManager(this, 7);
        int n = this.oldList.size();
        int n2 = this.newList.size();
        ArrayList diagonals = new ArrayList<>();
        ArrayList<DiffRange> stack = new ArrayList<>();
        DiffRange initial = new DiffRange();
        initial.oldStart = 0;
        initial.oldEnd = n;
        initial.newStart = 0;
        initial.newEnd = n2;
        stack.add(initial);
        // Sized so every diagonal k, and the neighbours read at k ± 1, fits at index k + mid. For
        // 3 old and 4 new items: (3 + 4 + 1) / 2 * 2 + 1 = 9 slots and mid = 4, so indices run
        // from 0 to 8.
        int length = (n + n2 + 1) / 2 * 2 + 1;
        int[] forward = new int[length];
        int mid = length / 2;
        int[] backward = new int[length];
        // Ranges that gave no snake are parked here and reused as the before half of later splits.
        ArrayList<DiffRange> pool = new ArrayList<>();
        // Myers diff: each range is split at its middle snake until no snake is left
        while (!stack.isEmpty()) {
            DiffRange range = stack.remove(stack.size() - 1);
            SplitBounds snake;
            search: {
                // A range that is empty on either side has no snake; it falls through with snake
                // null and goes to the pool.
                if (range.oldSize() >= 1 && range.newSize() >= 1) {
                    int oldSize = range.oldSize();
                    // The two searches meet within half the range's combined size, rounded up;
                    // sizes 3 and 4 give (4 + 3 + 1) / 2 = 4 rounds.
                    int maxD = (range.newSize() + oldSize + 1) / 2;
                    int oldStart = range.oldStart;
                    // Seeds diagonal 1, so at d = 0 the move on k = 0 reads forward[k + 1 + mid]
                    // and starts at oldStart; the backward search likewise starts at oldEnd.
                    int first = 1 + mid;
                    forward[first] = oldStart;
                    backward[first] = range.oldEnd;
                    for (int d = 0; d < maxD; d++) {
                        // Overlap is tested in the forward pass only when the size difference is
                        // odd, and in the backward pass only when it is even.
                        int checkForward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1 ? 1 : 0;
                        int delta = range.oldSize() - range.newSize();
                        int negD = -d;
                        int k = negD;
                        while (true) {
                            if (k > d) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // On k = -d the path can only come from k + 1, a step down with x
                            // unchanged. On k = d it can only come from k - 1, a step right to x +
                            // 1. In between, the neighbour with the larger x wins, and ties go to
                            // k - 1.
                            if (k != negD && (k == d || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                startX = forward[k - 1 + mid];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + mid];
                                x = startX;
                            }
                            int newStart = range.newStart;
                            // Rearranges k = (x - oldStart) - (y - newStart) to get y from x.
                            int y = x - range.oldStart + newStart - k;
                            int startY;
                            // If x did not move, the single step was downward, so the snake began
                            // one row higher; at d = 0 there is no step.
                            if (d != 0 && x == startX) {
                                startY = y - 1;
                            } else {
                                startY = y;
                            }
                            for (; x < range.oldEnd && y < range.newEnd && cacheManager.itemsMatch(x, y); x++, y++) {}
                            forward[k + mid] = x;
                            if (checkForward != 0) {
                                int backwardK = delta - k;
                                // The backward diagonal matching k is delta - k. If it has already
                                // reached x or further left, the two paths overlap, and this step
                                // plus its diagonal is the middle snake.
                                if (backwardK >= negD + 1 && backwardK <= d - 1 && backward[backwardK + mid] <= x) {
                                    snake = new SplitBounds();
                                    snake.left = startX;
                                    snake.top = startY;
                                    snake.right = x;
                                    snake.bottom = y;
                                    snake.vertical = false;
                                    break;
                                }
                            }
                            k += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                        int checkBackward = (range.oldSize() - range.newSize()) % 2 == 0 ? 1 : 0;
                        int backDelta = range.oldSize() - range.newSize();
                        int backK = negD;
                        while (true) {
                            if (backK > d) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            if (backK != negD && (backK == d || backward[backK + 1 + mid] >= backward[backK - 1 + mid])) {
                                startX = backward[backK - 1 + mid];
                                x = startX - 1;
                            } else {
                                startX = backward[backK + 1 + mid];
                                x = startX;
                            }
                            // Backward diagonals are counted from the end corner, so y is derived
                            // from oldEnd and newEnd.
                            int y = range.newEnd - (range.oldEnd - x - backK);
                            int startY = d != 0 && x == startX ? y + 1 : y;
                            for (; x > range.oldStart && y > range.newStart && cacheManager.itemsMatch(x - 1, y - 1); x--, y--) {}
                            backward[backK + mid] = x;
                            if (checkBackward != 0) {
                                int forwardK = backDelta - backK;
                                // Overlap occurs when the forward path on the matching diagonal
                                // has already reached x or beyond; the snake then runs from (x, y)
                                // back to the step's start.
                                if (forwardK >= negD && forwardK <= d && forward[forwardK + mid] >= x) {
                                    snake = new SplitBounds();
                                    snake.left = x;
                                    snake.top = y;
                                    snake.right = startX;
                                    snake.bottom = startY;
                                    snake.vertical = true;
                                    break;
                                }
                            }
                            backK += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                    }
                }
                snake = null;
            }
            if (snake != null) {
                // If width and height differ, the snake holds one step off the diagonal. Vertical
                // snakes end with that step, so the diagonal starts at (left, top); the others
                // start with it, so the start moves down when height is larger and right
                // otherwise. A forward snake from (2, 3) to (5, 7) has height 4 and width 3, so
                // its diagonal starts at (2, 4).
                if (snake.minSide() > 0) {
                    int bottom = snake.bottom;
                    int top = snake.top;
                    int height = bottom - top;
                    int right = snake.right;
                    int left = snake.left;
                    int width = right - left;
                    diagonals.add(height != width
                            ? snake.vertical ? new DiagonalMatch(left, top, snake.minSide()) : height > width ? new DiagonalMatch(left, ++top, snake.minSide()) : new DiagonalMatch(++left, top, snake.minSide())
                            : new DiagonalMatch(left, top, width));
                }
                // The part before the snake takes a pooled or new range, and the popped range is
                // reused for the part after it; push order does not affect the result.
                DiffRange before;
                if (pool.isEmpty()) {
                    before = new DiffRange();
                } else {
                    before = pool.remove(pool.size() - 1);
                }
                before.oldStart = range.oldStart;
                before.newStart = range.newStart;
                before.oldEnd = snake.left;
                before.newEnd = snake.top;
                stack.add(before);
                range.oldEnd = range.oldEnd;
                range.newEnd = range.newEnd;
                range.oldStart = snake.right;
                range.newStart = snake.bottom;
                stack.add(range);
            } else {
                pool.add(range);
            }
        }
        // Diagonals are collected in stack order rather than by position, so they are sorted
        // before the outcome is built.
        Collections.sort(diagonals, ViewFinder.comparator);
        DiffOutcome outcome = new DiffOutcome(cacheManager, diagonals, forward, backward);
        // The outcome is passed, together with this task, to the host's defaultConfig executor
        // inside a DispatchRunnable.
        this.host.defaultConfig.execute(new DispatchRunnable(5, this, outcome, false));
    }
}
