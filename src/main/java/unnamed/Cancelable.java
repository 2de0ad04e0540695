/*
 * Lets callers request cancellation and check whether it has happened.
 */
package unnamed;

public interface Cancelable {
    boolean isCancelled();

    void cancel();
}
