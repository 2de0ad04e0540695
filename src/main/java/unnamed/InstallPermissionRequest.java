/*
 * Runs the install-unknown-apps step of a permission request. requestAgain first points the
 * request's PermissionFragment at this request and task. Below API 26 it then posts an
 * InstallResultHandler if the fragment is ready; from API 26 it opens the system install-sources
 * screen through the fragment's installLauncher. request checks for REQUEST_INSTALL_PACKAGES on
 * API 26 with a target of 26 or higher, and it calls finish() on every path.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.List;

public final class InstallPermissionRequest extends PermissionTask {

    @Override
    public final void requestAgain(List grantedList) {
        PermissionRequest statePermission = this.permissionRequest;
        PermissionFragment fragment = statePermission.getFragment();
        fragment.permissionRequest = statePermission;
        fragment.task = this;
        if (Build.VERSION.SDK_INT < 26) {
            if (fragment.isReady()) {
                fragment.post(new InstallResultHandler(fragment));
            }
        } else {
            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            // The package: URI opens the settings entry for this app only.
            intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()));
            fragment.installLauncher.launch(intent);
        }
    }

    @Override
    public final void request() {
        PermissionRequest statePermission = this.permissionRequest;
        LinkedHashSet set = (LinkedHashSet) statePermission.specialPermissions;
        if (set.contains("android.permission.REQUEST_INSTALL_PACKAGES") && Build.VERSION.SDK_INT >= 26 && statePermission.getTargetSdkVersion() >= 26) {
            if (!statePermission.getActivity().getPackageManager().canRequestPackageInstalls()) {
                finish();
                return;
            } else {
                finish();
                return;
            }
        }
        finish();
    }

}
