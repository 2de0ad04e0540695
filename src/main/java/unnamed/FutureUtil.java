package unnamed;

import com.google.common.base.Function;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Future helpers.
 */
public final class FutureUtil {
    private FutureUtil() {
    }

    /**
     * A result completed with function applied to the input's value once the input is done, on
     * executor; a failed input or a throwing function fails it. Cancelling the result cancels the
     * input.
     */
    public static PendingResult transform(PendingResult input, Function function, Executor executor) {
        PendingResult output = new PendingResult(null, input);
        input.addListener(() -> {
            if (output.isDone()) {
                return;
            }
            try {
                output.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        output.addListener(() -> {
            if (output.isCancelled()) {
                input.cancel(false);
            }
        }, Runnable::run);
        return output;
    }
}
