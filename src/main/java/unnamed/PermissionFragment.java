package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * A fragment without a view that runs the settings screens of a PermissionRequest: installLauncher
 * opens the "install unknown apps" screen, and its result goes to the task that asked
 * (InstallResultHandler).
 */
public final class PermissionFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PermissionRequest permissionRequest;
    public PermissionTask task;
    public ActivityResultLauncher<Intent> installLauncher;

    public PermissionFragment() {
        installLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (isReady()) post(new InstallResultHandler(this));
        });
    }

    // A request and its task are set (a fragment restored by the system has neither).
    public boolean isReady() {
        return permissionRequest != null && task != null;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
