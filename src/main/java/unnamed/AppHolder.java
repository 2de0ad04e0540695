package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResultLauncher;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The application context and local paths for picked content, plus a small holder that other
 * parts keep a delegate, a value or an audio route holder in (kind tells which use built it).
 */
public class AppHolder {
    public final int kind;
    public Object delegate;
    public Object value;
    public Object routeHolder;

    public AppHolder() {
        this.kind = 0;
    }

    public AppHolder(int kind) {
        this.kind = kind;
        // Kind 27 holds the cache of image web addresses (500 of them) for the URL image loader.
        if (kind == 27) {
            this.value = new com.bumptech.glide.load.model.ModelCache(500);
        }
    }

    // Media transport controls of a media controller.
    public AppHolder(MediaController.TransportControls controls) {
        this.kind = 1;
        this.delegate = controls;
    }

    // A document picker started through the given launcher.
    public AppHolder(ActivityResultLauncher launcher) {
        this.kind = 2;
        this.delegate = launcher;
    }

    // Opens the document picker for the type, narrowed to the mime types.
    public void launch(String type, String[] mimeTypes, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        ((ActivityResultLauncher) delegate).launch(intent);
    }

    public static Context get() {
        return App.context;
    }

    /**
     * A file path for the content: the file itself for file and shared-storage URIs, the media
     * file when the provider names one, else a copy in the app cache.
     */
    public static String getPath(Uri uri) {
        if (uri == null) return "";
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Context context = get();
        if (DocumentsContract.isDocumentUri(context, uri) && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0])) return Environment.getExternalStorageDirectory() + (split.length > 1 ? "/" + split[1] : "");
        }
        String data = query(context.getContentResolver(), uri, "_data");
        if (data != null && new File(data).canRead()) return data;
        return copyToCache(context, uri);
    }

    public static String query(ContentResolver resolver, Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String copyToCache(Context context, Uri uri) {
        String name = query(context.getContentResolver(), uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) name = String.valueOf(uri.getLastPathSegment()).replaceAll("[^\\w.-]", "_");
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
