package unnamed;

/**
 * An item measured by one number; MultiComparator kind 1 puts the smallest first.
 */
public class DoubleValued {
    public double value;
}
