package unnamed;

import java.util.List;
import java.util.concurrent.Future;

/**
 * A result that is either there already (a list) or still being computed (its future); also a
 * future its producer completes with set or setException.
 */
public final class PendingResult extends BaseFuture {
    public final List result;
    public final Future future;

    public PendingResult(List result, Future future) {
        this.result = result;
        this.future = future;
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
