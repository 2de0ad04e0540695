package unnamed;

/**
 * A part of the old list and a part of the new list that still have to be compared; ends are
 * exclusive.
 */
public final class DiffRange {
    public int oldStart;
    public int oldEnd;
    public int newStart;
    public int newEnd;

    public final int oldSize() {
        return this.oldEnd - this.oldStart;
    }

    public final int newSize() {
        return this.newEnd - this.newStart;
    }
}
