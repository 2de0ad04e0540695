package unnamed;

/**
 * A media source that loads something before it can prepare its children (a disc probe); its
 * CallbackAdapter hands the load's outcome back to it.
 */
public interface LoadListener {
}
