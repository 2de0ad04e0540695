package unnamed;

import android.os.Bundle;

import androidx.media3.session.SessionError;

/**
 * Why a session command failed: the library's SessionError with its code, message and extras.
 */
public final class ErrorCause {
    public final SessionError error;

    public ErrorCause(SessionError error) {
        this.error = error;
    }

    /** An error with the code and the default message. */
    public ErrorCause(int code) {
        this(new SessionError(code, "no error message provided"));
    }

    public static ErrorCause fromBundle(Bundle bundle) {
        return new ErrorCause(SessionError.fromBundle(bundle));
    }

    public Bundle toBundle() {
        return this.error.toBundle();
    }
}
