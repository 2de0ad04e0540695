/*
 * Receives shared content and routes it. A text extra is forwarded as a plain-text send to the
 * app's own launch activity. Otherwise the stream or data uri is passed, together with this
 * activity, to a DeferredAction2 run on a new thread. getLocalFile turns a uri into a File,
 * preferring a file already on disk and otherwise copying the content into a localSource/imported
 * folder, using getFileName to name the copy. refreshLocalSource is a static hook that reloads
 * through HistoryRepository when AppState holds an instance.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.DeferredAction2;
import unnamed.HistoryRepository;
import unnamed.ReloadCallback;
import unnamed.SiteUtil;
import unnamed.StorageUtil;

public class SourceImportActivity extends Activity {
    public static final int NONE = 0;

    /**
     * Does nothing when AppState.instance holds null, and any exception thrown by the load is
     * swallowed.
     */
    public static void refreshLocalSource() {
        try {
            if (AppState.instance.get() != null) HistoryRepository.load(AppState.instance.get(), new ReloadCallback(5));
        } catch (Exception ignored) {
        }
    }

    // Display name from the content provider, falling back to the last path segment.
    public final String getFileName(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // A negative index means the provider has no display-name column, so control
                    // falls through to the path-based name.
                    if (index >= 0) return cursor.getString(index);
                }
            } catch (Exception ignored) {
            }
        }
        String path = uri.getPath();
        // For example, path "/a/b/list.txt" gives "list.txt"; a uri with no path gives an empty
        // string.
        return path == null ? "" : new File(path).getName();
    }

    // Resolves a readable file for the uri; copies the content into the import folder when no usable file is found.
    public final File getLocalFile(Uri uri) {
        // File uris are returned directly, without checking that the file exists.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        String path = null;
        // Providers that lack the DATA column leave path null, which sends control to the
        // path-segment search below.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) path = cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        File file = null;
        try {
            if (path != null && new File(path).isFile()) {
                file = new File(path);
            } else {
                // Document ids look like "primary:relative/path".
                for (int i = uri.getPathSegments().size() - 1; i >= 0; i--) {
                    String segment = uri.getPathSegments().get(i);
                    int index = segment.indexOf(':');
                    if (index < 0) continue;
                    String volume = segment.substring(0, index);
                    String relative = segment.substring(index + 1);
                    String root = "primary".equals(volume) ? StorageUtil.getPrimaryRoot() : null;
                    if (root == null || relative.isEmpty()) continue;
                    file = new File(root, relative);
                    if (file.isFile()) {
                        break;
                    }
                    // Cleared so that a candidate that is not a regular file is never returned.
                    file = null;
                }
                if (file == null) {
                    String uriPath = uri.getPath();
                    // Handles uris that embed a raw storage path; for example,
                    // "/root/storage/emulated/0/a.txt" yields "/storage/emulated/0/a.txt".
                    int index = uriPath != null ? uriPath.indexOf("/storage/") : -1;
                    if (index >= 0) {
                        File candidate = new File(uriPath.substring(index));
                        if (candidate.isFile()) file = candidate;
                    }
                }
            }
        } catch (Exception ignored) {
            file = null;
        }
        // A file found on disk is returned as is, unless lastTwoSegments of its name is "php".
        // Such a file is returned only if it already lies under the php root; otherwise it is
        // copied there below.
        if (file != null && file.isFile()) {
            if (!"php".equalsIgnoreCase(SiteUtil.lastTwoSegments(file.getName()))) return file;
            if (file.getAbsolutePath().startsWith(AppSettings.getPhpRoot())) return file;
        }
        String name = getFileName(uri);
        try {
            boolean isPhp = SiteUtil.lastTwoSegments(name).equalsIgnoreCase("php");
            // php-named content goes under the php root, and everything else goes under the app's
            // files directory.
            File destDir = isPhp
                ? new File(new File(AppSettings.getPhpRoot(), "localSource"), "imported")
                : new File(new File(App.instance.getFilesDir(), "localSource"), "imported");
            if (!destDir.exists() && !destDir.mkdirs()) return null;
            // Taking getName() strips any directory parts from the display name, so the copy stays
            // inside destDir. A file already there with the same name is overwritten.
            File out = new File(destDir, new File(name).getName());
            try (InputStream input = getContentResolver().openInputStream(uri);
                 OutputStream output = new FileOutputStream(out)) {
                if (input == null) return null;
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            }
            return out;
        } catch (Exception ignored) {
            // Any failure while creating folders, opening or copying gives null instead of
            // throwing.
            return null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared text is checked first, so it wins over any stream or data uri on the same intent.
        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                launch.setAction(Intent.ACTION_SEND);
                launch.setType("text/plain");
                launch.putExtra(Intent.EXTRA_TEXT, text);
                // CLEAR_TOP with SINGLE_TOP lets an existing instance of the launch activity
                // receive the text instead of stacking a new copy.
                launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
            }
            // Finishes even when no launch intent exists, so the text is then dropped.
            finish();
            return;
        }
        // EXTRA_STREAM takes priority; the intent data uri is used only when no stream extra is
        // present.
        Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri == null) uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        Uri finalUri = uri;
        // Import work runs off the main thread; this activity is not finished here.
        new Thread(new DeferredAction2(this, finalUri, 19)).start();
    }
}
