/*
 * Runnable that carries an IOException to a dialog: in every mode it casts target.host to
 * PushPlayDialog and passes the exception's message to showPushError, so the host must be of that
 * type or run fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class ErrorMessageDispatcher implements Runnable {
    public final int mode;
    public final CallbackHolder target;
    public final IOException error;

    public ErrorMessageDispatcher(CallbackHolder target, IOException error, int mode) {
        this.mode = mode;
        this.target = target;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((PushPlayDialog) this.target.host).showPushError(this.error.getMessage());
                break;
            default:
                ((PushPlayDialog) this.target.host).showPushError(this.error.getMessage());
                break;
        }
    }
}
