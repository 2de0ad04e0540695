/*
 * Runs one step of staging an APK file to push, chosen by kind, against a shared ApkPushFragment.
 * Kind 0 does the work: it takes a name from Y0, rejects names not ending in .apk, cleans the
 * name, hands a fresh cache file to X0, and checks with the package manager that the file parses
 * as an APK. On success it stores a1's result in E0 and posts kind 2, which shows the ready text
 * and sets F0. On failure it deletes the staged file and posts DispatchTask3 with the exception.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.Locale;

/**
 * Runnable whose behaviour depends on kind. Kind 0 checks and stages the APK, then queues kind 2
 * through App.post. Kinds 1 to 3 and any other value only touch the fragment's views.
 */
public final class ApkPushRunnable implements Runnable {

    public final int kind;

    public final ApkPushFragment target;

    public ApkPushRunnable(ApkPushFragment target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = 8;
        ApkPushFragment apkPushFragment = this.target;
        switch (i) {
            case 0:
                try {
                    String strV1 = apkPushFragment.Y0();
                    apkPushFragment.D0 = strV1;
                    if (strV1 == null || !strV1.toLowerCase(Locale.ROOT).endsWith(".apk")) {
                        throw new IllegalArgumentException(apkPushFragment.T(R.string.apk_push_invalid));
                    }
                    // Backslash, slash and NUL all become underscores, so the name cannot carry
                    // path separators; for example "a/b\c.apk" becomes "a_b_c.apk". A name that
                    // trims to empty falls back to app.apk.
                    String strTrim = apkPushFragment.D0.replace('\\', '_').replace('/', '_').replace((char) 0, '_').trim();
                    apkPushFragment.D0 = strTrim.isEmpty() ? "app.apk" : strTrim;
                    // The millisecond timestamp gives each staging file its own name. C0 is set
                    // before X0 runs so that the catch block can delete a partly written file.
                    File fileL = ViewFinder.cacheFile("apk-push-" + System.currentTimeMillis() + ".apk");
                    apkPushFragment.C0 = fileL;
                    apkPushFragment.X0(fileL);
                    // getPackageArchiveInfo returns null for a file it cannot parse as a package,
                    // so a file that only has an .apk name is still rejected here.
                    if (apkPushFragment.z0().getPackageManager().getPackageArchiveInfo(apkPushFragment.C0.getAbsolutePath(), 0) == null) {
                        throw new IllegalArgumentException(apkPushFragment.T(R.string.apk_push_invalid));
                    }
                    apkPushFragment.E0 = ApkPushFragment.a1(apkPushFragment.C0);
                    // Views are touched only from the posted kind-2 runnable, not from this
                    // branch.
                    App.post(new ApkPushRunnable(apkPushFragment, 2));
                } catch (Exception e) {
                    // C0 is null when the failure came before the cache file was created, and then
                    // there is nothing to delete.
                    File file = apkPushFragment.C0;
                    if (file != null) {
                        ViewFinder.delete(file);
                    }
                    App.post(new DispatchTask3(apkPushFragment, e, 0));
                }
                break;
            case 1:
                ((RecyclerView) apkPushFragment.y0.m).setVisibility(8);
                apkPushFragment.v0.show();
                apkPushFragment.A0.setEnabled(false);
                break;
            case 2:
                DanmakuSettingsBinding danmakuSettingsBinding = apkPushFragment.y0;
                // y0 is null once the view binding is gone; the result is then dropped and F0
                // stays false.
                if (danmakuSettingsBinding != null) {
                    ((MaterialTextView) danmakuSettingsBinding.i).setText(apkPushFragment.U(R.string.apk_push_ready, apkPushFragment.D0, ApkInstaller.b(apkPushFragment.C0.length())));
                    apkPushFragment.F0 = true;
                    apkPushFragment.c1(apkPushFragment.w0, 0);
                    break;
                }
                break;
            case 3:
                ((RecyclerView) apkPushFragment.y0.m).setVisibility(0);
                break;
            default:
                // The list is shown (VISIBLE, 0) only when z0 holds devices; otherwise it stays
                // GONE (8).
                if (apkPushFragment.z0.getItemCount() != 0) {
                    i2 = 0;
                }
                ((RecyclerView) apkPushFragment.y0.m).setVisibility(i2);
                break;
        }
    }
}
