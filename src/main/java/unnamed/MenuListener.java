package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * A screen's callbacks for a pull to refresh (onBack) and for the result of a picker it started.
 */
public interface MenuListener extends ActivityResultCallback<Object> {

    void onBack();
}
