package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A completion handler of a job, invoked with the failure cause (null on success). isRetryable
 * tells whether it already runs when the job starts cancelling.
 */
public abstract class AbstractCancellable extends BaseTask implements Function1 {

    public abstract boolean isRetryable();

    public abstract void onError(Throwable cause);

    @Override
    public Object invoke(Object cause) {
        onError((Throwable) cause);
        return Unit.INSTANCE;
    }
}
