package unnamed;

/**
 * Reports cancellation only when the stored value is a Cancellation instance.
 */
public abstract class CancellableFuture extends BaseFuture implements ObservableFuture {
  @Override
  public final boolean isCancelled() {
    return value instanceof Cancellation;
  }
}
