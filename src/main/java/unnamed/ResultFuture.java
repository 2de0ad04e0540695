package unnamed;

/**
 * A future its producer completes with set or setException.
 */
public final class ResultFuture extends BaseFuture {

    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
