package unnamed;

import android.os.Bundle;

import androidx.media.MediaBrowserServiceCompat;

/**
 * The pending answer to a custom action sent through the legacy browser API.
 */
public final class CustomActionResult {
    public final MediaBrowserServiceCompat.Result<Bundle> result;

    public CustomActionResult(MediaBrowserServiceCompat.Result<Bundle> result) {
        this.result = result;
    }

    public void sendResult(Bundle extras) {
        result.sendResult(extras);
    }

    public void sendError() {
        result.sendError(null);
    }
}
