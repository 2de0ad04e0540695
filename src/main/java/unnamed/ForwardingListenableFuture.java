/*
 * Wraps a Future2 and passes every call straight to it, so completion, cancellation, listeners,
 * results and the string form all come from the delegate.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingListenableFuture extends FluentFutureBase {
   public final Future2 delegate;

   public ForwardingListenableFuture(Future2 delegate) {
      // A null delegate fails here, at construction, with a NullPointerException, rather than on
      // the first forwarded call.
      delegate.getClass();
      this.delegate = delegate;
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      return this.delegate.cancel(mayInterruptIfRunning);
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      this.delegate.addListener(listener, executor);
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.delegate.get();
   }

   @Override
   public final boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public final String toString() {
      return this.delegate.toString();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      Future2 delegate = this.delegate;
      return delegate.get(timeout, unit);
   }
}
