package unnamed;

/**
 * Told of a range (start to end) together with the value that goes with it.
 */
public interface RangeVisitor {
    void visit(int start, int end, int value);
}
