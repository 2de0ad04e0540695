package unnamed;

/**
 * Receives the result of a piece of work; sendResult hands it to onResult.
 */
public interface ResultCallback {

    default void onResult(Object result) {
    }

    default void sendResult(Object result) {
        onResult(result);
    }
}
