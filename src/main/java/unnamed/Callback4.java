package unnamed;

/**
 * A callback whose implementers need do nothing: it declares no required method.
 */
public interface Callback4 {
}
