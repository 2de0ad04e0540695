package unnamed;

/**
 * A run of size matching items starting at old position x and new position y.
 */
public final class DiagonalMatch {
    public final int x;
    public final int y;
    public final int size;

    public DiagonalMatch(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public final int endX() {
        return this.x + this.size;
    }

    public final int endY() {
        return this.y + this.size;
    }
}
