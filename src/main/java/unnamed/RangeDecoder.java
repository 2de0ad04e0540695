package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a drag and swipe helper which directions each item may move in. Flags hold 8 bits per
 * action (idle, swipe, drag), with LEFT 4, RIGHT 8, START 16 and END 32 in each byte.
 */
public abstract class RangeDecoder {
    /** START and END in all three action bytes. */
    private static final int RELATIVE_DIR_FLAGS = 48 | (48 << 8) | (48 << 16);

    /**
     * Turns START and END into LEFT and RIGHT for the layout direction, so a left-to-right
     * START is LEFT and a right-to-left START is RIGHT.
     */
    public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
        int masked = flags & RELATIVE_DIR_FLAGS;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // START sits 2 bits above LEFT and END 2 bits above RIGHT.
            return flags | (masked >> 2);
        }
        flags |= (masked >> 1) & ~RELATIVE_DIR_FLAGS;
        flags |= ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
        return flags;
    }

    public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerHolder holder);

    /** Whether a long press on an item starts dragging it. */
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
