package unnamed;

/** Lengths and distances of the matches found at one position, count of them in use. */
public final class PriceTable {
    public final int[] len;
    public final int[] dist;
    public int count;

    public PriceTable(int countMax) {
        this.len = new int[countMax];
        this.dist = new int[countMax];
    }
}
