package unnamed;

/**
 * What comes after a result is collected (see ResultCollector).
 */
public interface ResultContinuation {
}
