package unnamed;

/**
 * Gives the current text of an input.
 */
public interface TextSupplier {
    String get();
}
