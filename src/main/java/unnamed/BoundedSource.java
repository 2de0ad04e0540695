package unnamed;

/**
 * A source whose requests are bounded by a maximum size (see DecrementOrRangeOperator).
 */
public interface BoundedSource {
}
