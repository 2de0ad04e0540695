package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that accepts listeners: Guava's ListenableFuture.
 */
public interface ObservableFuture extends ListenableFuture {
}
