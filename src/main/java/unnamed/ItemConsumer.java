package unnamed;

// Takes the items a producer hands out, and the result once loading is over.
public interface ItemConsumer {
    void accept(Object item);

    default void onLoaded(Object result) {
        accept(result);
    }
}
