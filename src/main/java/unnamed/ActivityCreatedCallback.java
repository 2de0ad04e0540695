/*
 * Passes each newly created activity to e64.b after reading g64.f; the getClass() call throws on a
 * null activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreatedCallback extends mv0 {
    @Override // unnamed.mv0, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        int i = g64.f;
        e64.b(activity);
    }
}
