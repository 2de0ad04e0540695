package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners when it is done; f adds one, run on the executor.
 */
public interface jb2 extends Future {
    void f(Runnable listener, Executor executor);
}
