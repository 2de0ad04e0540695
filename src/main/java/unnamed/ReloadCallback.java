package unnamed;

import android.text.TextUtils;

/**
 * The callback of a VOD config reload after local sources changed (kind tells the callers
 * apart): once loaded, home shows the sites again; a failure is shown as its message.
 */
public final class ReloadCallback extends ResultCallback3 {
    public final int kind;

    public ReloadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void success() {
        PlayerEvent.postReload();
    }

    @Override
    public void error(String message) {
        if (!TextUtils.isEmpty(message)) Notify.show(message);
    }
}
