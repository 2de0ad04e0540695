package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that also runs listeners when it completes.
 */
public interface Future2 extends ListenableFuture {
}
