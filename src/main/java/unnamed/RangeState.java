package unnamed;

/**
 * Base of the range values (start, length, whether the end is reached); each kind defines its own
 * equality and text.
 */
public abstract class RangeState {
}
