/*
 * In anchor mode, assignFromView and resetCoordinate derive coordinate from the orientation helper
 * in data, while reset, consumeScrollOffset and toString read or clear the shared flags. In buffer
 * mode, validate arms writing and write appends bytes at coordinate. shiftPosition and
 * consumeScrollOffset touch only the plain fields, so they run in any mode. Position, coordinate
 * and the two flags are shared by all modes, so a caller must keep to the methods of the mode it
 * constructed.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import java.util.Arrays;

/**
 * A three-mode holder fixed by the constructor: 0 keeps a delegate, 1 is a layout anchor whose
 * data is an orientation helper, and 2 is a growable byte buffer. In mode 2, coordinate is the write
 * offset and layoutFromEnd gates writing. Methods that cast data work only in their own mode.
 */
public final class AnchorInfo {
    public int position;
    public int coordinate;
    // Orientation metrics, delegate or byte buffer, depending on the mode
    public Object data;
    public boolean layoutFromEnd;

    public boolean valid;
    public final int mode;
    // As a playback info update: the playback info it carries.
    public Object helper;

    public AnchorInfo(int position) {
        // This constructor skips reset, so layoutFromEnd starts false and coordinate starts at 0.
        // write stays a no-op until validate arms it.
        mode = 2;
        this.position = position;
        // Buffer mode: starts with the bytes 0, 0, 1
        byte[] buffer = new byte[131];
        data = buffer;
        buffer[2] = 1;
    }

    public AnchorInfo(DelegateBase base) {
        mode = 0;
        data = base;
    }

    public AnchorInfo() {
        mode = 1;
        // mode is assigned before this call, so reset takes its mode-1 branch and sets position to
        // -1 and coordinate to Integer.MIN_VALUE.
        reset();
    }

    public void shiftPosition(int spacingDelta) {
        // The flag is sticky: a positive delta sets it, and a zero or negative delta never clears
        // it. For example, deltas 2 then -1 leave it true and move position by 1 in total.
        layoutFromEnd |= spacingDelta > 0;
        position += spacingDelta;
    }

    /**
     * Records the adapter position and derives coordinate from the anchor's decorated bounds. A
     * non-negative total space change takes the plain start or end edge. A negative one may shift
     * the coordinate by up to the gap measured against the padded edges.
     */
    public void assignFromView(View anchor, int position) {
        OrientationHelper helper = (OrientationHelper) data;
        int totalSpaceChange = helper.getTotalSpaceChange();
        if (totalSpaceChange >= 0) {
            if (layoutFromEnd) {
                // From the end, the anchor's decorated end is shifted by the space change; for
                // example, end 900 with change 20 gives 920.
                coordinate = helper.getDecoratedEnd(anchor) + helper.getTotalSpaceChange();
            } else {
                coordinate = helper.getDecoratedStart(anchor);
            }
            this.position = position;
            return;
        }
        this.position = position;
        int top;

        if (layoutFromEnd) {
            // coordinate works out to decoratedEnd + totalSpaceChange. For example, padded end
            // 1000, change -100 and decorated end 850 give endGap 250 and coordinate 750.
            int endGap = helper.getEndAfterPadding() - totalSpaceChange - helper.getDecoratedEnd(anchor);
            coordinate = helper.getEndAfterPadding() - endGap;
            if (endGap > 0) {
                int eTopMargin = helper.getDecoratedMeasurement(anchor);
                int eTop = coordinate - eTopMargin;
                int estimatedHeaderHeight = Math.min(helper.getDecoratedStart(anchor) - helper.getStartAfterPadding(), 0);
                int estimatedTopMargin = helper.getStartAfterPadding() + estimatedHeaderHeight;
                int eRelativePosition = eTop - estimatedTopMargin;
                // Continuing the example with measurement 800, decorated start 50 and padded start
                // 0: eTop is -50, the header estimate min(50, 0) is 0, so coordinate grows by
                // min(250, 50) to 800.
                if (eRelativePosition < 0) {
                    coordinate += Math.min(endGap, -eRelativePosition);
                }
            }
        } else {
            top = helper.getDecoratedStart(anchor);
            int topDiff = top - helper.getStartAfterPadding();
            coordinate = top;

            if (topDiff > 0) {
                int bottom = top + helper.getDecoratedMeasurement(anchor);
                int isLayout1 = helper.getEndAfterPadding() - totalSpaceChange - helper.getDecoratedEnd(anchor);
                int isLayout2 = helper.getEndAfterPadding() - Math.min(0, isLayout1);
                int bottomDiff = isLayout2 - bottom;
                // For example, padded start 0, top 40, measurement 1100, padded end 1000, change
                // -50 and decorated end 1140 give isLayout1 -90, isLayout2 1090 and bottomDiff
                // -50. coordinate then drops by min(40, 50) to 0.
                if (bottomDiff < 0) {
                    coordinate -= Math.min(topDiff, -bottomDiff);
                }
            }
        }
    }

    public void reset() {
        switch (mode) {
            case 1:
                AnchorInfo anchorInfo = this;
                anchorInfo.position = -1;
                anchorInfo.coordinate = Integer.MIN_VALUE;
                anchorInfo.layoutFromEnd = false;
                anchorInfo.valid = false;
                break;
            // The buffer and delegate modes only clear the flags, leaving position, coordinate and
            // any written bytes in place.
            default:
                layoutFromEnd = false;
                valid = false;
        }
    }

    /**
     * Anchor mode only: snaps coordinate to the padded end or the padded start, whichever side
     * layoutFromEnd selects.
     */
    public void resetCoordinate() {
        boolean layoutFromEnd = this.layoutFromEnd;
        OrientationHelper stateHolder = (OrientationHelper) this.data;
        if (layoutFromEnd) {
            coordinate = stateHolder.getEndAfterPadding();
        } else {
            coordinate = stateHolder.getStartAfterPadding();
        }
    }

    /**
     * Applies the offset once. The first call while layoutFromEnd is set subtracts it and clears
     * the flag, so later calls return false until the flag is set again.
     */
    public boolean consumeScrollOffset(int scrollOffset) {
        if (!layoutFromEnd) {
            return false;
        }
        coordinate -= scrollOffset;
        layoutFromEnd = false;
        valid = true;
        return true;
    }

    /**
     * Buffer mode: must be entered with writing disarmed. Writing is armed only when i equals
     * position, and then the write offset restarts at 3, just past the three preset bytes.
     */
    public void validate(int i) {
        boolean resolveLayoutDirection = this.layoutFromEnd;
        Assertions.checkState(!resolveLayoutDirection);
        AnchorInfo anchorInfo = this;
        resolveLayoutDirection = i == anchorInfo.position;
        anchorInfo.layoutFromEnd = resolveLayoutDirection;
        if (resolveLayoutDirection) {
            anchorInfo.coordinate = 3;
            anchorInfo.valid = false;
        }
    }

    public void write(int start, int end, byte[] source) {
        if (!layoutFromEnd) {
            return;
        }
        // Bytes from source[start, end) are appended at coordinate; nothing is copied while
        // layoutFromEnd is false.
        int length = end - start;
        byte[] buffer = (byte[]) this.data;
        int bufferLength = buffer.length;
        int newSize = coordinate + length;
        // Growth doubles the required size. For example, offset 3, a 131-byte buffer and 200 new
        // bytes give newSize 203 and a new 406-byte array, so a caller holding the old array sees
        // no new bytes.
        if (bufferLength < newSize) {
            buffer = Arrays.copyOf(buffer, newSize * 2);
            this.data = buffer;
        }
        System.arraycopy(source, start, buffer, coordinate, length);
        coordinate += length;
    }

    @Override
    public String toString() {
        // Only anchor mode prints its fields; the other modes fall back to Object's identity
        // string.
        switch (mode) {
            case 1:
                AnchorInfo anchorInfo1 = this;
                AnchorInfo anchorInfo2 = this;
                return "AnchorInfo{mPosition=" + anchorInfo2.position +
                        ", mCoordinate=" + anchorInfo1.coordinate +
                        ", mLayoutFromEnd=" + anchorInfo1.layoutFromEnd +
                        ", mValid=" + anchorInfo1.valid +
                        '}';
            default:
                return super.toString();
        }
    }
}
