package unnamed;

/**
 * Supplies a value when asked.
 */
public interface Supplier2 {

    Object get();
}
