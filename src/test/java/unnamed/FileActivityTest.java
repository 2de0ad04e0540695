/*
 * Checks the file manager opened from home's enhance list. It builds fake external storage with a
 * Books folder holding a text file, plus a video file at the root, and grants all-files access
 * through app ops. It then clicks the enhance entry and builds FileActivity from the captured
 * intent. The test checks the root listing and entering a folder, then that a text file starts the
 * web reader with its path. Back first returns to the root, and at the root it finishes the
 * activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.tornerix.android.tv.ui.activity.FileActivity;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The file manager: opened from the enhance list, it browses storage from its root. */
@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {

    @Test
    public void foldersOpenInPlaceBackGoesUpAndABookOpensInTheReader() throws Exception {
        // Registers a fake external directory, so getExternalStorageDirectory points at a writable
        // location.
        ShadowEnvironment.addExternalDir("sdcard");
        File root = Environment.getExternalStorageDirectory();
        File books = new File(root, "Books");
        // mkdirs must succeed, or the listing checks below would fail for a setup reason.
        assertTrue(books.mkdirs());
        Files.write(new File(books, "a.txt").toPath(), "第一章".getBytes(StandardCharsets.UTF_8));
        // One byte is enough, since only the file's presence in the listing matters.
        Files.write(new File(root, "b.mp4").toPath(), new byte[1]);
        // All-files access is granted (the check looks the app up by its uid).
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The app-ops check looks the package up by uid, so the uid is mapped to this package
        // first.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        // Sets MANAGE_EXTERNAL_STORAGE to allowed for this uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.fileManager.performClick();
        // Robolectric only records the started intent, so the file activity is built from it by
        // hand.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), started.getComponent().getClassName());
        FileActivity files = Robolectric.buildActivity(FileActivity.class, started).setup().get();
        // The root must list exactly the Books folder and then the video, in that order.
        assertEquals(List.of(books, new File(root, "b.mp4")), files.adapter.files);
        Screens.clickText(files.getWindow().getDecorView(), "Books");
        assertEquals(books, files.adapter.currentDir);
        // The path label follows the current directory.
        assertEquals(books.getAbsolutePath(), files.pathView.getText().toString());
        // Reader mode: a text file opens in the web reader and the list stays.
        Screens.clickText(files.getWindow().getDecorView(), "a.txt");
        // The reader is a separate activity, so the file list keeps its state.
        Intent reader = shadowOf(files).getNextStartedActivity();
        assertEquals(WebReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(new File(books, "a.txt").getAbsolutePath(), reader.getStringExtra("localPath"));
        // The first back press moves from Books up to the root.
        files.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(root, files.adapter.currentDir);
        // At the root, back finishes the activity instead.
        files.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(files.isFinishing());
    }
}
