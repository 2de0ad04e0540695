/*
 * Pairs two CurveSet references with a priority index, recording whether both references are the
 * very same object.
 */
package unnamed;

public final class ItemPair {
    public final CurveSet first;
    public final CurveSet second;
    public final boolean same;
    public final int priority;

    public ItemPair(CurveSet curve1, CurveSet curve2, int index) {
        this.first = curve1;
        this.second = curve2;
        this.priority = index;
        this.same = curve1 == curve2;
    }
}
