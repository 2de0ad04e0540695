package unnamed;

import android.util.Log;

import com.google.common.math.LongMath;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of files by key, written through one editor per key at a time. Editors, closed and the
 * editor state change only under lock. Each committed file's tag is recorded by its path.
 */
public final class EntryCache {
    public static final Map<String, String> TAGS = Collections.synchronizedMap(new HashMap<>());

    public final Object lock = new Object();
    public final HashMap<String, CacheEditor> editors = new HashMap<>();
    public boolean closed;

    // Ends an edit: an editor still attached without a commit loses its dirty file and its key.
    public void finishEdit(CacheEditor editor, Throwable error) {
        synchronized (lock) {
            if (editors.get(editor.key) == editor && !editor.committed) {
                editor.committed = true;
                detachEditor(editor);
                editor.dirtyFile.delete();
            }
        }
        if (error != null) {
            Log.w("EntryCache", "edit of " + editor.key + " failed", error);
        }
    }

    // Frees the key, when the editor still holds it.
    public void detachEditor(CacheEditor editor) {
        if (editors.get(editor.key) == editor) {
            editors.remove(editor.key);
        }
    }

    public static void forgetFile(File file) {
        TAGS.remove(file.getPath());
    }

    public static void markCommitted(File file, String tag) {
        TAGS.put(file.getPath(), tag);
    }

    // Adds without overflow: a sum past Long.MAX_VALUE stays at Long.MAX_VALUE.
    public static long addCount(long total, long count) {
        return LongMath.saturatedAdd(total, count);
    }
}
