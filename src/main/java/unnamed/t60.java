package unnamed;

/**
 * Takes one value; what it does with it is up to the implementer.
 */
public interface t60 {
    void accept(Object obj);
}
