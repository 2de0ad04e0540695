package unnamed;

/**
 * A future that has already failed with the given throwable.
 */
public final class FutureResult extends BaseFuture {

    public FutureResult(Throwable throwable) {
        setException(throwable);
    }
}
