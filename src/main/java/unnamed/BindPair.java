/*
 * Holds a mutable input and output pair tagged with a fixed type; only type 0 gets a descriptive
 * toString, and every other type falls back to Object's.
 */
package unnamed;

public final class BindPair {
    public final int type;

    public long input;

    public long output;

    public BindPair(long input, long output, int type) {
        this.type = type;
        this.input = input;
        this.output = output;
    }

    /**
     * The no-argument form uses type 3 and puts one shared negative placeholder in both ends.
     */
    public BindPair() {
        this.type = 3;
        this.input = -9223372036854775807L;
        this.output = -9223372036854775807L;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                return "BindPair binding input " + this.input + " to output " + this.output;
            default:
                return super.toString();
        }
    }
}
