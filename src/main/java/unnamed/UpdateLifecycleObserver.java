package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the activity the update manager is bound to: when it is destroyed, the manager lets go
 * of it and of its dialog, so later progress skips the UI while the download goes on.
 */
public final class UpdateLifecycleObserver implements DefaultLifecycleObserver {
    public final UpdateManager manager;
    public final int kind;

    public UpdateLifecycleObserver(UpdateManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (manager.activity != null && manager.activity.get() == owner) {
            manager.activity = null;
            manager.updateDialog = null;
        }
    }
}
