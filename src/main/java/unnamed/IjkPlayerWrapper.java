package unnamed;

import android.os.Bundle;

/**
 * What the IJK player's native events tell of its HTTP open: the stage, the last HTTP status
 * code and the offset read up to.
 */
public final class IjkPlayerWrapper {
    public HttpStage stage = HttpStage.IDLE;
    public int httpCode;
    public long offset = -1;

    public void setStage(HttpStage stage) {
        this.stage = stage;
    }

    /** The number under key in an event's bundle; -1 when it is missing or not a number. */
    public static int readInt(String key, Bundle bundle) {
        Object value = bundle == null ? null : bundle.get(key);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }
}
