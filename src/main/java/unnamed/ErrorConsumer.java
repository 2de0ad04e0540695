package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs a connection's follow-up at once; a failure in it is logged rather than thrown into the
 * future that ran it, and the owner's pending controllers are dropped.
 */
public final class ErrorConsumer implements Executor {
    public final BaseCollection owner;
    public final int kind;

    public ErrorConsumer(BaseCollection owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        try {
            command.run();
        } catch (RuntimeException e) {
            owner.pending.clear();
            Log.w("MediaSessionStub", "Connection request failed", e);
        }
    }
}
