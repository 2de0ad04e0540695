/*
 * Requests shared storage access through a temporary fragment that has no view. request() reports
 * true at once if access is already granted; otherwise it adds this fragment with the callback.
 * onCreate registers both result launchers, and onStart starts one of them exactly once. Either
 * result path ends in finish, which clears the callback, removes the fragment and reports the
 * outcome.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.function.Consumer;

/**
 * A fragment without a view that asks for access to shared storage (all-files access on Android
 * 11 and later, the storage permissions before), tells the callback whether it was granted and
 * removes itself.
 */
public final class StoragePermissionFragment extends Fragment {
    /**
     * Set only by request() and cleared by finish(). This field is not saved with the fragment's
     * state, so a fragment the system recreates starts with null.
     */
    public Consumer<Boolean> callback;
    /**
     * Besides launching, this field marks whether the request has started. onStart sets it to null
     * before launching, on both API paths.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;

    public static boolean isGranted(Context context) {
        // On Android 11 and later only all-files access counts; the write permission is not
        // checked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Granted access is reported at once; otherwise the request runs in a fragment of the manager.
    public static void request(Context context, FragmentManager manager, Consumer<Boolean> callback) {
        if (isGranted(context)) {
            callback.accept(true);
            return;
        }
        StoragePermissionFragment fragment = new StoragePermissionFragment();
        fragment.callback = callback;
        // Committing while allowing state loss lets a request made after the host saved its state
        // still go through, instead of throwing.
        manager.beginTransaction().add(fragment, "storage_permission").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires launchers to be registered before the fragment starts. The settings
        // screen returns no reliable answer, so access is checked again with isGranted.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> finish(isGranted(requireContext())));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissions);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asked once: a fragment restored without its callback just goes away.
        if (callback == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // Returns here when onStart runs again, for example after coming back from the settings
        // screen or the permission dialog, so the request is not shown twice.
        if (settingsLauncher == null) return;
        ActivityResultLauncher<Intent> launcher = settingsLauncher;
        settingsLauncher = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            launcher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().getPackageName())));
        } else {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    public void onPermissions(Map<String, Boolean> result) {
        // Both permissions must be granted. For example, {READ: true, WRITE: false} gives false,
        // and an empty map from a cancelled request also gives false.
        finish(!result.isEmpty() && !result.containsValue(false));
    }

    public void finish(boolean granted) {
        // The callback is taken and cleared first, so a second call to finish reports nothing.
        Consumer<Boolean> callback = this.callback;
        this.callback = null;
        // Removal is skipped if the fragment is already detached.
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) callback.accept(granted);
    }
}
