package unnamed;

/**
 * Reports cancellation only when the stored value is a CancelledValue instance.
 */
public abstract class CancellableFuture extends BaseFuture implements ObservableFuture {
  @Override
  public final boolean isCancelled() {
    return value instanceof CancelledValue;
  }
}
