package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashSet;
import java.util.function.Consumer;

/**
 * A request for permissions of an activity that the system grants on its own settings screens
 * (specialPermissions, e.g. REQUEST_INSTALL_PACKAGES). Its steps run through a PermissionFragment
 * added to the activity; once a step finishes, the callback is told whether installs from this
 * app are allowed.
 */
public final class PermissionRequest {
    public static final String FRAGMENT_TAG = "permission_request";

    public final FragmentActivity activity;
    public final LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
    public final Consumer<Boolean> callback;

    public PermissionRequest(FragmentActivity activity, Consumer<Boolean> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public int getTargetSdkVersion() {
        return activity.getApplicationInfo().targetSdkVersion;
    }

    // The request's fragment in the activity, added the first time.
    public PermissionFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    // Before Android 8 installs from unknown sources are one system-wide switch the app cannot
    // read, so they count as allowed.
    public boolean canInstallPackages() {
        PackageManager manager = activity.getPackageManager();
        return Build.VERSION.SDK_INT < 26 || manager.canRequestPackageInstalls();
    }

    // A step is over: the fragment goes and the callback gets the outcome.
    public void finish() {
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            fragment.permissionRequest = null;
            fragment.task = null;
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        callback.accept(canInstallPackages());
    }
}
