package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.function.Consumer;

/**
 * Lets the user pick a file or a folder with the system picker and reports its path.
 */
public final class FileChooser {

    // Opens the picker over the activity; the callback gets the chosen path, "" when cancelled.
    public static void open(Activity activity, boolean directory, String filter, Consumer callback) {
        FilePickerFragment picker = new FilePickerFragment();
        picker.directory = directory;
        picker.filter = filter;
        picker.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(picker, FilePickerFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    public static void b(Activity activity, boolean directory, String filter, Consumer callback) {
        open(activity, directory, filter, callback);
    }

    // As open, for web pages: the chosen file as a URI list, null when cancelled.
    public static void show(Activity activity, boolean directory, String filter, Consumer<Uri[]> callback) {
        open(activity, directory, filter, path -> callback.accept(((String) path).isEmpty() ? null : new Uri[]{Uri.fromFile(new File((String) path))}));
    }

    // The folder path of a picked document tree (shared storage).
    public static String getDirectoryPath(Uri uri) {
        String id = DocumentsContract.getTreeDocumentId(uri);
        String[] split = id.split(":", 2);
        String root = "primary".equalsIgnoreCase(split[0]) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/storage/" + split[0];
        return split.length > 1 && !split[1].isEmpty() ? root + "/" + split[1] : root;
    }

    public static String getFilePath(Context context, Uri uri) {
        return AppHolder.getPath(uri);
    }
}
