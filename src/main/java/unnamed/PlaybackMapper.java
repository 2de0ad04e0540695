package unnamed;

import android.os.Bundle;

/**
 * Turns a library result into what the controller's reply carries: the result as a bundle of its
 * error code and extras, or null when there is no result.
 */
public final class PlaybackMapper implements com.google.common.base.Function<Object, Object> {
    public final PlaybackHost host;
    public final int kind;

    public PlaybackMapper(PlaybackHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        if (!(result instanceof ErrorBundle)) return result;
        ErrorBundle error = (ErrorBundle) result;
        Bundle bundle = new Bundle();
        bundle.putInt(ErrorBundle.FIELD_ERROR_CODE, error.errorCode);
        if (error.extras != null) bundle.putBundle(ErrorBundle.FIELD_EXTRAS, error.extras);
        return bundle;
    }
}
