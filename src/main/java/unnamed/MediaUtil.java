package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Future;

/**
 * Helpers of the media library session: its log tag, and a future mapped through a function.
 */
public final class MediaUtil {
    public static final String tag = "MediaLibrarySessionImpl";

    // A future completed with mapper's value of input's result once input is done; a failure of
    // input or of mapper fails it.
    public static ResultFuture transformFuture(ImmediateSuccessFuture input, Function<Object, Object> mapper) {
        ResultFuture output = new ResultFuture();
        input.addListener(() -> {
            try {
                output.set(mapper.apply(((Future) input).get()));
            } catch (Throwable t) {
                output.setException(t);
            }
        }, MoreExecutors.directExecutor());
        return output;
    }
}
