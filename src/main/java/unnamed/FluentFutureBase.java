package unnamed;

/**
 * Base of futures that subclasses may fully forward to another future.
 */
public abstract class FluentFutureBase extends BaseFuture {
}
