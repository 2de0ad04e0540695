package unnamed;

import java.util.concurrent.Future;

/**
 * Once future is done, sends its value to a legacy browser's result; a failed or cancelled
 * future sends null.
 */
public final class ResultForwarder implements Runnable {
    public final Future future;
    public final ResultCallback result;
    public final int kind;

    public ResultForwarder(Future future, ResultCallback result, int kind) {
        this.future = future;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (Exception e) {
            value = null;
        }
        result.sendResult(value);
    }
}
