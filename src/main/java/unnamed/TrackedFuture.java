package unnamed;

/**
 * A future its owner completes from outside, with a value or a failure.
 */
public class TrackedFuture extends FluentFutureBase {
    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
