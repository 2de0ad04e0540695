package unnamed;

/**
 * Makes the implementation of a registered service (see ServiceEntry).
 */
public interface EntryFactory {
}
